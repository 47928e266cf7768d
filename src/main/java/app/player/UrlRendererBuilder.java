package app.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.b0.g_2;
import com.google.android.exoplayer.f0.i_2;
import com.google.android.exoplayer.f0.j_2;
import com.google.android.exoplayer.f0.l_2;
import com.google.android.exoplayer.o;
import com.google.android.exoplayer.w;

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

  /**
   * Everything is built on the calling thread and handed over at once, so cancel has nothing to
   * stop.
   */
  @Override
  public void onRendererBuilderReady(final PlayerController playerHost) {
    i_2 allocator = new i_2(65536);
    j_2 bandwidthMeter = new j_2(playerHost.getHandler(), null);

    l_2 dataSource = new l_2(context, bandwidthMeter, userAgent);
    // The same sampleSource feeds all three renderers.
    g_2 sampleSource = new g_2(uri, dataSource, allocator, 16777216);
    o videoRenderer = new o(context, sampleSource, 1, 5000L, playerHost.getHandler(), playerHost, 50);
    com.google.android.exoplayer.l_2 audioRenderer = new com.google.android.exoplayer.l_2(sampleSource, null, true, playerHost.getHandler(), playerHost, com.google.android.exoplayer.y.a_2.a(context));

    com.google.android.exoplayer.e0.g_2 textRenderer = new com.google.android.exoplayer.e0.g_2(sampleSource, playerHost, playerHost.getHandler().getLooper());

    // Invoke the callback.
    w[] renderers = new w[4];
    // Slots 0 video, 1 audio, 2 text match the HLS builder's slots; slot 3 stays null here.
    renderers[0] = videoRenderer;
    renderers[1] = audioRenderer;
    renderers[2] = textRenderer;
    playerHost.onRenderersBuilt(renderers, bandwidthMeter);
  }

  @Override
  public void cancel() {
    // Do nothing.
  }

}
