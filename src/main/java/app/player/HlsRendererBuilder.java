/*
 * Prepares HLS playback for a PlayerController. When the player is ready for renderers, a loader
 * fetches the playlist once and picks video variants from a master playlist. It then builds video,
 * audio, caption and ID3 metadata renderers over one shared sample source and hands them to the
 * player. Failures go to the player's error callback. Cancelling only sets a flag on the current
 * loader, so a fetch in flight still finishes but its result is dropped.
 */
package app.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;

import java.io.IOException;

/**
 * Loads the playlist at {@code url} and builds the renderers once it is available.
 */
public class HlsRendererBuilder implements PlayerController.RendererBuilderCallback {

  private final Context context;
  private final String userAgent;
  private final String url;

  private PreparedLoader preparer;

  public HlsRendererBuilder(Context context, String userAgent, String url) {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
  }

  @Override
  public void onRendererBuilderReady(PlayerController player) {
    // Each call starts a new loader, and cancel affects only the most recent one.
    preparer = new PreparedLoader(context, userAgent, url, player);
    preparer.start();
  }

  @Override
  public void cancel() {
    if (preparer != null) {
      preparer.cancel();
      preparer = null;
    }
  }

  private static final class PreparedLoader implements ManifestFetcher.ManifestCallback<HlsPlaylist> {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final PlayerController playerHost;

    private boolean cancelled;
    private final ManifestFetcher<HlsPlaylist> manifestLoader;

    public PreparedLoader(Context context, String userAgent, String url, PlayerController player) {
      this.context = context;
      this.userAgent = userAgent;
      this.url = url;
      this.playerHost = player;
      HlsPlaylistParser parser = new HlsPlaylistParser();
      // The playlist fetcher uses a data source without a bandwidth meter; a separate metered
      // source is made for media chunks once the playlist arrives.
      manifestLoader = new ManifestFetcher<>(url, new DefaultUriDataSource(context, userAgent), parser);
    }

    public void start() {
      // Callbacks arrive on the looper of the player's handler, the same handler the renderers
      // report their events to.
      manifestLoader.singleLoad(playerHost.getHandler().getLooper(), this);
    }

    public void cancel() {
      cancelled = true;
    }

    @Override
    public void onSingleManifestError(IOException e) {
      if (cancelled) {
        return;
      }
      playerHost.onRendererError(e);
    }

    @Override
    public void onSingleManifest(HlsPlaylist manifest) {
      if (cancelled) {
        return;
      }

      Handler mainHandler = playerHost.getHandler();
      // Buffers use a 65536-byte allocation unit; the sample source below registers a
      // 16777216-byte buffer size with this load control.
      com.google.android.exoplayer.DefaultLoadControl loadControl = new com.google.android.exoplayer.DefaultLoadControl(new DefaultAllocator(65536));
      DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

      // Pick the variants to play from a master playlist.
      int[] variantIndices = null;
      // variantIndices stays null when the playlist is not a master playlist and is passed to the
      // chunk source as null.
      if (manifest instanceof com.google.android.exoplayer.hls.HlsMasterPlaylist) {
        com.google.android.exoplayer.hls.HlsMasterPlaylist masterPlaylist = (com.google.android.exoplayer.hls.HlsMasterPlaylist) manifest;
        try {
          // Selects variants for the device's default display, with no container filter and
          // without filtering out HD. A decoder query failure or an empty selection is reported
          // and ends the build.
          variantIndices = com.google.android.exoplayer.chunk.VideoFormatSelectorUtil.selectVideoFormatsForDefaultDisplay(context, masterPlaylist.variants, null, false);
        } catch (MediaCodecUtil.DecoderQueryException e) {
          playerHost.onRendererError(e);
          return;
        }
        if (variantIndices.length == 0) {
          playerHost.onRendererError(new IllegalStateException("No variants selected."));
          return;
        }
      }

      DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
      com.google.android.exoplayer.hls.HlsChunkSource chunkSource = new com.google.android.exoplayer.hls.HlsChunkSource(dataSource, url, manifest, bandwidthMeter, variantIndices, 1);
      com.google.android.exoplayer.hls.HlsSampleSource sampleSource = new com.google.android.exoplayer.hls.HlsSampleSource(chunkSource, loadControl, 16777216, mainHandler, playerHost, 0);
      // Video uses scaling mode 1, allows 5000 ms to join, and reports dropped frames in batches
      // of 50; the player is the listener for this and each renderer below.
      MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource, 1, 5000L, mainHandler, playerHost, 50);
      com.google.android.exoplayer.MediaCodecAudioTrackRenderer audioRenderer = new com.google.android.exoplayer.MediaCodecAudioTrackRenderer(sampleSource, null, true, playerHost.getHandler(), playerHost, com.google.android.exoplayer.audio.AudioCapabilities.getCapabilities(context));
      com.google.android.exoplayer.metadata.MetadataTrackRenderer id3metadataRenderer = new com.google.android.exoplayer.metadata.MetadataTrackRenderer<>(sampleSource, new com.google.android.exoplayer.metadata.Id3Parser(), playerHost, mainHandler.getLooper());
      com.google.android.exoplayer.text.eia608.Eia608TrackRenderer subtitleRenderer = new com.google.android.exoplayer.text.eia608.Eia608TrackRenderer(sampleSource, playerHost, mainHandler.getLooper());

      // Invoke the callback.
      TrackRenderer[] renderers = new TrackRenderer[4];
      // Slots are fixed by index: 0 video, 1 audio, 2 captions, 3 ID3 metadata; the assignment
      // order does not matter.
      renderers[0] = videoRenderer;
      renderers[1] = audioRenderer;
      renderers[3] = id3metadataRenderer;
      renderers[2] = subtitleRenderer;
      playerHost.onRenderersBuilt(renderers, bandwidthMeter);
    }

  }

}
