/*
 * Builds renderers for media at a single uri within one call. A shared extractor sample source
 * feeds video, audio and text renderers, which are handed to the player together with the
 * bandwidth meter. Nothing runs in the background, so there is nothing to cancel.
 */
package app.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;

/**
 * Builds the renderers for media at a plain uri.
 */
public class UrlRendererBuilder implements PlayerController.RendererBuilderCallback {


  private final Context context;
  private final String userAgent;
  private final Uri uri;

  public UrlRendererBuilder(Context context, String userAgent, Uri uri) {
    this.context = context;
    this.userAgent = userAgent;
    this.uri = uri;
  }

  @Override
  public void onRendererBuilderReady(final PlayerController playerHost) {
    DefaultAllocator allocator = new DefaultAllocator(65536);
    // Bandwidth events are tied to the player's handler, but no listener is given.
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(playerHost.getHandler(), null);

    DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
    // Extractor-based source for a single media file, with a 65536-byte allocation unit and a
    // 16777216-byte buffer.
    ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator, 16777216);
    MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource, 1, 5000L, playerHost.getHandler(), playerHost, 50);
    com.google.android.exoplayer.MediaCodecAudioTrackRenderer audioRenderer = new com.google.android.exoplayer.MediaCodecAudioTrackRenderer(sampleSource, null, true, playerHost.getHandler(), playerHost, com.google.android.exoplayer.audio.AudioCapabilities.getCapabilities(context));

    com.google.android.exoplayer.text.TextTrackRenderer textRenderer = new com.google.android.exoplayer.text.TextTrackRenderer(sampleSource, playerHost, playerHost.getHandler().getLooper());

    // Invoke the callback.
    TrackRenderer[] renderers = new TrackRenderer[4];
    renderers[0] = videoRenderer;
    renderers[1] = audioRenderer;
    // The array has four slots like the HLS builder's, and slot 3 stays null because no metadata
    // renderer is made here.
    renderers[2] = textRenderer;
    playerHost.onRenderersBuilt(renderers, bandwidthMeter);
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

}
