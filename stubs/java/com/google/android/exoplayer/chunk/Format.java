// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.chunk;

/**
 * The format of a stream variant.
 */
public class Format {

    public final String id;
    public final String mimeType;
    public final int bitrate;

    public Format(String id, String mimeType, int bitrate) {
        this.id = id;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
    }
}
