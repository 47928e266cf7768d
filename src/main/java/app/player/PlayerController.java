package app.player;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Owns one player and its renderers and passes the player's callbacks on to the listeners below.
 * Each single listener field may be null, and every callback checks it before use.
 */
public class PlayerController implements ExoPlayer.Listener, com.google.android.exoplayer.chunk.BaseChunkSampleSourceEventListener, HlsSampleSource.EventListener,
        com.google.android.exoplayer.upstream.BandwidthMeter.EventListener, MediaCodecVideoTrackRenderer.EventListener, MediaCodecAudioTrackRenderer.EventListener, com.google.android.exoplayer.text.TextRenderer,
        com.google.android.exoplayer.metadata.MetadataTrackRenderer.MetadataRenderer<Map<String, Object>> {


  /**
   * A listener for core events.
   */
  public interface StateListener {

    /**
     * Invoked when the player state changes.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState The current playback state.
     */
    void onStateChanged(boolean playWhenReady, int playbackState);

    /**
     * Invoked when an error occurs.
     *
     * @param e The error.
     */
    void onError(Exception e);

    /**
     * Invoked as the size of the video changes.
     *
     * @param width The video width in pixels.
     * @param height The video height in pixels.
     * @param unappliedRotationDegrees The rotation still to be applied by the application.
     * @param pixelWidthHeightRatio The width to height ratio of each pixel.
     */
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
        float pixelWidthHeightRatio);

  }

  /** A listener for internal errors. */
  public interface ErrorListener {

    /**
     * Invoked when a player error occurs.
     *
     * @param e The error.
     */
    void onPlayerError(MediaCodecTrackRenderer.DecoderInitializationException e);

    /**
     * Invoked when a decoder initialization error occurs.
     *
     * @param e The error.
     */
    void onDecoderInitializationError(com.google.android.exoplayer.audio.AudioTrack.InitializationException e);

    /**
     * Invoked when a decoder error occurs.
     *
     * @param e The error.
     */
    void onDecoderError(com.google.android.exoplayer.audio.AudioTrack.WriteException e);

    /**
     * Invoked when a cryptographic error occurs.
     *
     * @param e The error.
     */
    void onCryptoError(MediaCodec.CryptoException e);

    /**
     * Invoked when a load error occurs.
     *
     * @param sourceId The id of the reporting source.
     * @param e The error.
     */
    void onLoadError(int sourceId, IOException e);

    /**
     * Invoked with a generic error.
     *
     * @param e The error.
     */
    void onError(Exception e);

  }

  /** A listener for debugging information. */
  public interface PlayerEventListener {

    /**
     * Invoked when a decoder is initialized.
     */
    void onDecoderInitialized(String decoder, long initializedTimestampMs, long initializationDurationMs);

    /**
     * Invoked with format changes reported for source 0.
     */
    void onDecoderInputFormatChanged(com.google.android.exoplayer.chunk.Format format, int trigger, long mediaTimeMs);
    /**
     * Invoked when frames are dropped.
     */
    void onDroppedFrames(int count, long elapsedMs);
    /**
     * Invoked with format changes reported for source 1.
     */
    void onDownstreamFormatChanged(com.google.android.exoplayer.chunk.Format format, int trigger, long mediaTimeMs);
    /**
     * Invoked with bandwidth measurements.
     */
    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

    /**
     * Invoked when a load starts.
     */
    void onLoadStarted(int sourceId, long length, int type, int trigger, com.google.android.exoplayer.chunk.Format format,
        long mediaStartTimeMs, long mediaEndTimeMs);

    /**
     * Invoked when a load completes.
     */
    void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, com.google.android.exoplayer.chunk.Format format,
        long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);
  }

  /** A listener for captions. */
  public interface CaptionListener {

    /** Invoked when captions change. */
    void onCues(List<com.google.android.exoplayer.text.Cue> cues);

  }

  /** A listener for timed metadata. */
  public interface MetadataListener {

    /** Invoked when a metadata sample is obtained */
    void onMetadata(Map<String, Object> metadata);

  }

  /** Builds the renderers for a player. */
  public interface RendererBuilderCallback {

    /**
     * Invoked to start building the renderers of the given player.
     */
    void onRendererBuilderReady(PlayerController player);

    /**
     * Cancels a running build.
     */
    void cancel();

  }

  private final ExoPlayer player;
  private final PlayerControl eventLogger;
  /**
   * Iteration works on a snapshot, so a listener added during a callback does not get the event
   * being delivered.
   */
  private final CopyOnWriteArrayList<StateListener> listeners;

  /**
   * Starts at 1 with play-when-ready false, so the first change away from idle and paused is
   * reported.
   */
  private int lastReportedPlaybackState;
  private boolean lastReportedPlayWhenReady;

  private TrackRenderer audioRenderer;
  private TrackRenderer videoRenderer;
  // 1: idle, 2: building renderers, 3: renderers built
  private int playerState;
  private Surface surface;

  private final RendererBuilderCallback rendererBuilder;
  private ErrorListener errorListener;
  private PlayerEventListener eventListener;
  private CaptionListener captionListener;
  private MetadataListener metadataListener;
  private final Handler handler;

  public PlayerController(RendererBuilderCallback rendererBuilder) {
    this.rendererBuilder = rendererBuilder;

    // The 4 matches the four renderer slots that onRenderersBuilt always fills.
    player = ExoPlayer.Factory.newInstance(4, 1000, 5000);
    player.addListener(this);
    eventLogger = createEventLogger(player);
    handler = new Handler();
    listeners = new CopyOnWriteArrayList<>();
    lastReportedPlaybackState = 1;
    playerState = 1;
    // The text renderer starts disabled.
    player.setSelectedTrack(2, -1);
  }



  /**
   * The surface is stored even before renderers exist, and onRenderersBuilt pushes it then.
   */
  public void setSurface(Surface surface) {
    this.surface = surface;
    pushSurface(false);
  }



  public long getCurrentPosition(){
    return player.getCurrentPosition();
  }

  Handler getHandler() {
    return handler;
  }
  /**
   * Merges the build state with the player's own state. It returns 2 while renderers are being
   * built, and 2 instead of 1 once they are built but the player is still idle. Otherwise it
   * returns the player's value.
   */
  public int getPlaybackState() {
    if (playerState == 2) {
      return 2;
    }
    int playerState = player.getPlaybackState();
    if (this.playerState == 3 && playerState == 1) {
      // Renderers are built but the player has not left the idle state yet.
      return 2;
    }

    return playerState;
  }

  /** @return an {@link PlayerControl} for this player. */
  public PlayerControl getEventLogger() {
    return eventLogger;
  }

  /** Notifies the listeners when play-when-ready or the playback state changed. */
  private void updatePlayerState() {
    boolean playWhenReady = player.getPlayWhenReady();
    int playbackState = getPlaybackState();
    // Listeners are called only when either value differs from the last pair sent, so repeated
    // callbacks with the same pair are dropped.
    if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
      for (StateListener listener : listeners) {
        listener.onStateChanged(playWhenReady, playbackState);
      }
      lastReportedPlayWhenReady = playWhenReady;
      lastReportedPlaybackState = playbackState;
    }
  }
  /**
   * Does nothing until a video renderer exists. clearSurface passes true, while setSurface and
   * onRenderersBuilt pass false.
   */
  private void pushSurface(boolean blockForSurfacePush) {
    if (videoRenderer == null) {
      return;
    }
    if (blockForSurfacePush) {
      player.blockingSendMessage(videoRenderer, 1, surface);
    } else {
      player.sendMessage(videoRenderer, 1, surface);
    }
  }

  public void addListener(StateListener listener) {
    listeners.add(listener);
  }

  public int getSelectedTrack(int rendererIndex) {
    return player.getSelectedTrack(rendererIndex);
  }
  public void clearSurface() {
    this.surface = null;
    pushSurface(true);
  }

  /**
   * Stops the player only if renderers were built, cancels any build in progress and drops the old
   * renderers. State 2 is reported before the builder is asked to start, so listeners see the
   * building state first.
   */
  public void reset() {
    if(playerState == 3)
      player.stop();
    rendererBuilder.cancel();
    videoRenderer = null;
    audioRenderer = null;
    playerState = 2;
    updatePlayerState();
    rendererBuilder.onRendererBuilderReady(this);
  }
  /**
   * Cancels any build and drops the surface before the player is released. The state returns to 1.
   */
  public void release() {
    rendererBuilder.cancel();
    playerState = 1;
    surface = null;
    player.release();
  }
  /**
   * Sets play-when-ready to false first, then seeks to 0.
   */
  public void seekToStart() {
    player.setPlayWhenReady(false);
    player.seekTo(0L);
  }

  public void setVolumeMuted(boolean muted){
    if (muted) {
      player.sendMessage(audioRenderer, 1, 0f);
    } else {
      player.sendMessage(audioRenderer, 1, 1f);
    }
  }


  /**
   * Expects at least four slots: 0 is video and 1 is audio, and slots 2 and 3 are the ones the
   * caption and metadata callbacks check. Empty slots get a placeholder, so the player always
   * receives four renderers.
   */
  void onRenderersBuilt(TrackRenderer[] renderers, com.google.android.exoplayer.upstream.BandwidthMeter bandwidthMeter) {
    for(int i = 0;i < 4;i++)
    {
      if(renderers[i] == null)
        renderers[i] = new com.google.android.exoplayer.DummyTrackRenderer();
    }
    videoRenderer = renderers[0];
    audioRenderer = renderers[1];

    // Codec counters of the first MediaCodec renderer; not used further.
    if(videoRenderer instanceof MediaCodecTrackRenderer) {
      com.google.android.exoplayer.CodecCounters codecCounters = ((MediaCodecTrackRenderer) videoRenderer).codecCounters;
    } else if(audioRenderer instanceof MediaCodecTrackRenderer) {
      com.google.android.exoplayer.CodecCounters codecCounters = ((MediaCodecTrackRenderer) audioRenderer).codecCounters;
    }

    // The surface goes to the video renderer before the renderers are handed to the player. State
    // 3 is set last.
    pushSurface(false);
    player.prepare(renderers);
    playerState = 3;
  }
  /**
   * Reports to both listener kinds, then drops to idle, so getPlaybackState no longer returns the
   * building state.
   */
  void onRendererError(Exception e) {
    if (errorListener != null) {
      errorListener.onError(e);
    }
    for (StateListener listener : listeners) {
      listener.onError(e);
    }
    playerState = 1;
    updatePlayerState();
  }
  public void setPlayWhenReady(boolean playWhenReady) {
    player.setPlayWhenReady(playWhenReady);
  }
  public void seekTo(long positionMs) {
    player.seekTo(positionMs);
  }



  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    updatePlayerState();
  }

  /**
   * Only state listeners hear of this error, and errorListener is not told. The state is marked
   * idle but not re-reported here.
   */
  @Override
  public void onPlayerError(com.google.android.exoplayer.ExoPlaybackException exception) {
    playerState = 1;
    for (StateListener listener : listeners) {
      listener.onError(exception);
    }
  }

  @Override
  public void onPlayWhenReadyCommitted() {
  }

  @Override
  public void onDrawnToSurface(Surface surface) {

  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
      float pixelWidthHeightRatio) {
    for (StateListener listener : listeners) {
      listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }
  }

  @Override
  public void onDroppedFrames(int count, long elapsed) {
    if(eventListener != null){
      eventListener.onDroppedFrames(count, elapsed);
    }
  }

  @Override
  public void onBandwidthSample(int totalBytesRead, long bytesRemaining,long Mbps) {
    if(eventListener != null)
    eventListener.onBandwidthSample(totalBytesRead, bytesRemaining, Mbps);
  }

  /**
   * Type 0 goes to the decoder-input callback and type 1 to the downstream one. Other types are
   * dropped.
   */
  @Override
  public void onDownstreamFormatChanged(int trackType, com.google.android.exoplayer.chunk.Format trackFormat, int trackSelectionReason, long mediaTimeMs) {
    if(eventListener == null)
      return;
    if (trackType == 0) {
      eventListener.onDecoderInputFormatChanged(trackFormat, trackSelectionReason, mediaTimeMs);
    } else if (trackType == 1) {
      eventListener.onDownstreamFormatChanged(trackFormat, trackSelectionReason, mediaTimeMs);
    }
  }

  @Override
  public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
    if (errorListener != null) {
      errorListener.onPlayerError(e);
    }

  }

  @Override
  public void onAudioTrackInitializationError(com.google.android.exoplayer.audio.AudioTrack.InitializationException e) {
    if (errorListener != null) {
      errorListener.onDecoderInitializationError(e);
    }
  }

  @Override
  public void onAudioTrackWriteError(com.google.android.exoplayer.audio.AudioTrack.WriteException e) {
    if (errorListener != null) {
      errorListener.onDecoderError(e);
    }
  }

  @Override
  public void onCryptoError(MediaCodec.CryptoException e) {
    if (errorListener != null) {
      errorListener.onCryptoError(e);
    }
  }

  @Override
  public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
      long initializationDurationMs) {
    if(eventListener != null)
      eventListener.onDecoderInitialized(decoderName, elapsedRealtimeMs, initializationDurationMs);
  }

  @Override
  public void onLoadCanceled(int inputIndex, long timeUs) {

  }

  @Override
  public void onLoadError(int useType, IOException e) {
    if (errorListener != null) {
      errorListener.onLoadError(useType, e);
    }
  }

  /**
   * Cues are dropped while renderer 2's selected track is -1.
   */
  @Override
  public void onCues(List<com.google.android.exoplayer.text.Cue> cues) {
    if (captionListener != null && getSelectedTrack(2) != -1) {
      captionListener.onCues(cues);
    }
  }

  /**
   * Metadata is dropped while renderer 3's selected track is -1.
   */
  @Override
  public void onMetadata(Map<String, Object> metadata) {
    if (metadataListener != null && getSelectedTrack(3) != -1) {
      metadataListener.onMetadata(metadata);
    }
  }

  @Override
  public void onLoadStarted(int typeToReport, long selectTimeMs, int trackType, int trigger, com.google.android.exoplayer.chunk.Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
    if(eventListener != null){

      eventListener.onLoadStarted(typeToReport, selectTimeMs, trackType, trigger, format, mediaStartTimeMs, mediaEndTimeMs);
    }
  }

  @Override
  public void onLoadCompleted(int typeToReport, long selectTimeMs, int trackType, int trigger, com.google.android.exoplayer.chunk.Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDuration) {
    if(eventListener != null){
      eventListener.onLoadCompleted(typeToReport, selectTimeMs, trackType, trigger, format, mediaStartTimeMs,
              mediaEndTimeMs, elapsedRealtimeMs, loadDuration);
    }
  }

  protected PlayerControl createEventLogger(ExoPlayer player) {
    throw null;
  }


}
