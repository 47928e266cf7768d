// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DataSource;

/**
 * Picks the chunks of an HLS stream to load.
 */
public final class HlsChunkSource {

    public static final int ADAPTIVE_MODE_NONE = 0;
    public static final int ADAPTIVE_MODE_SPLICE = 1;

    private final String playlistUrl;
    private final HlsPlaylist playlist;
    private final int[] variantIndices;

    public HlsChunkSource(DataSource dataSource, String playlistUrl, HlsPlaylist playlist,
            BandwidthMeter bandwidthMeter, int[] variantIndices, int adaptiveMode) {
        // The data source, bandwidth meter and adaptive mode are ignored, and no chunk is ever
        // loaded.
        this.playlistUrl = playlistUrl;
        this.playlist = playlist;
        this.variantIndices = variantIndices;
    }
}
