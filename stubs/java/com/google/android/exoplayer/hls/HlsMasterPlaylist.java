// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.hls;

import java.util.List;

/**
 * A playlist of variants (one stream at several bitrates).
 */
public final class HlsMasterPlaylist extends HlsPlaylist {

    public final List<Variant> variants;

    public HlsMasterPlaylist(String baseUri, List<Variant> variants) {
        super(baseUri);
        this.variants = variants;
    }
}
