package app.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.c0.g_2;
import com.google.android.exoplayer.c0.h_2;
import com.google.android.exoplayer.f0.i_2;
import com.google.android.exoplayer.f0.j_2;
import com.google.android.exoplayer.f0.l_2;
import com.google.android.exoplayer.g0.f_2;
import com.google.android.exoplayer.n;
import com.google.android.exoplayer.o;
import com.google.android.exoplayer.w;

import java.io.IOException;

/**
 * Loads the playlist at {@code url} and builds the renderers once it is available.
 */
public class HlsRendererBuilder implements PlayerController.RendererBuilderCallback {

  private final Context context;
  private final String userAgent;
  private final String url;

  /**
   * Kept so cancel can reach the load in progress; it is null before start and after cancel.
   */
  private PreparedLoader preparer;

  public HlsRendererBuilder(Context context, String userAgent, String url) {
    this.context = context;
    this.userAgent = userAgent;
    this.url = url;
  }

  @Override
  public void onRendererBuilderReady(PlayerController player) {
    preparer = new PreparedLoader(context, userAgent, url, player);
    preparer.start();
  }

  @Override
  public void cancel() {
    // Does nothing before onRendererBuilderReady or when called a second time.
    if (preparer != null) {
      preparer.cancel();
      preparer = null;
    }
  }

  /**
   * Reports both failures and built renderers to the player it was created for.
   */
  private static final class PreparedLoader implements f_2.d_2<g_2> {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final PlayerController playerHost;

    /**
     * Only a flag: the load keeps running, and its results are dropped by both callbacks.
     */
    private boolean cancelled;
    private final f_2<g_2> manifestLoader;

    public PreparedLoader(Context context, String userAgent, String url, PlayerController player) {
      this.context = context;
      this.userAgent = userAgent;
      this.url = url;
      this.playerHost = player;
      h_2 parser = new h_2();
      manifestLoader = new f_2<>(url, new l_2(context, userAgent), parser);
    }

    public void start() {
      // The player handler's looper is passed together with this object as the callback.
      manifestLoader.a(playerHost.getHandler().getLooper(), this);
    }

    public void cancel() {
      cancelled = true;
    }

    @Override
    public void a(IOException e) {
      // Checked first, so a cancelled builder never reports an error.
      if (cancelled) {
        return;
      }
      playerHost.onRendererError(e);
    }

    @Override
    public void a(g_2 manifest) {
      // Checked first, so a cancelled builder never hands over renderers.
      if (cancelled) {
        return;
      }

      Handler mainHandler = playerHost.getHandler();
      // Unlike the plain uri builder, this bandwidthMeter is created without a handler; it is
      // shared by the data source, the chunk source and the callback.
      com.google.android.exoplayer.d_2 loadControl = new com.google.android.exoplayer.d_2(new i_2(65536));
      j_2 bandwidthMeter = new j_2();

      // Pick the variants to play from a master playlist.
      int[] variantIndices = null;
      // Only a master playlist goes through variant selection; any other playlist leaves
      // variantIndices null, and null is passed on to the chunk source.
      if (manifest instanceof com.google.android.exoplayer.c0.d_2) {
        com.google.android.exoplayer.c0.d_2 masterPlaylist = (com.google.android.exoplayer.c0.d_2) manifest;
        try {
          variantIndices = com.google.android.exoplayer.z.i_2.a(context, masterPlaylist.c, null, false);
        } catch (n.c_2 e) {
          // A failed selection is reported and stops building.
          playerHost.onRendererError(e);
          return;
        }
        // An empty selection is reported as an error, and no renderers are built.
        if (variantIndices.length == 0) {
          playerHost.onRendererError(new IllegalStateException("No variants selected."));
          return;
        }
      }

      l_2 dataSource = new l_2(context, bandwidthMeter, userAgent);
      com.google.android.exoplayer.c0.b_2 chunkSource = new com.google.android.exoplayer.c0.b_2(dataSource, url, manifest, bandwidthMeter, variantIndices, 1);
      com.google.android.exoplayer.c0.i_2 sampleSource = new com.google.android.exoplayer.c0.i_2(chunkSource, loadControl, 16777216, mainHandler, playerHost, 0);
      o videoRenderer = new o(context, sampleSource, 1, 5000L, mainHandler, playerHost, 50);
      com.google.android.exoplayer.l_2 audioRenderer = new com.google.android.exoplayer.l_2(sampleSource, null, true, playerHost.getHandler(), playerHost, com.google.android.exoplayer.y.a_2.a(context));
      com.google.android.exoplayer.d0.d_2 id3metadataRenderer = new com.google.android.exoplayer.d0.d_2<>(sampleSource, new com.google.android.exoplayer.d0.b_2(), playerHost, mainHandler.getLooper());
      com.google.android.exoplayer.e0.h.f_2 subtitleRenderer = new com.google.android.exoplayer.e0.h.f_2(sampleSource, playerHost, mainHandler.getLooper());

      // Invoke the callback.
      w[] renderers = new w[4];
      // The index decides the role, not the order of assignment: 0 video, 1 audio, 2 subtitles, 3
      // ID3 metadata.
      renderers[0] = videoRenderer;
      renderers[1] = audioRenderer;
      renderers[3] = id3metadataRenderer;
      renderers[2] = subtitleRenderer;
      playerHost.onRenderersBuilt(renderers, bandwidthMeter);
    }

  }

}
