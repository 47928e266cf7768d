// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.upstream;

import android.os.Handler;

public final class DefaultBandwidthMeter implements BandwidthMeter {

    private final Handler eventHandler;
    private final EventListener eventListener;

    public DefaultBandwidthMeter() {
        this(null, null);
    }

    public DefaultBandwidthMeter(Handler eventHandler, EventListener eventListener) {
        // Bandwidth is never sampled, so this listener is never called.
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
