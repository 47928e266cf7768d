// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilities {

    private AudioCapabilities() {
    }

    public static AudioCapabilities getCapabilities(Context context) {
        // The context is unused, whereas the library reads the device's audio output capabilities.
        return new AudioCapabilities();
    }
}
