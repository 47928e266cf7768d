// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.hls;

import java.util.List;

/**
 * A playlist of media segments.
 */
public final class HlsMediaPlaylist extends HlsPlaylist {

    /**
     * Bare uris here, without the library's segment durations.
     */
    public final List<String> segments;

    public HlsMediaPlaylist(String baseUri, List<String> segments) {
        super(baseUri);
        this.segments = segments;
    }
}
