// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.Allocator;

public final class DefaultLoadControl implements LoadControl {

    private final Allocator allocator;

    public DefaultLoadControl(Allocator allocator) {
        this.allocator = allocator;
    }
}
