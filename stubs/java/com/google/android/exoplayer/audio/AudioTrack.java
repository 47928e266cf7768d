// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer.audio;

public final class AudioTrack {

    private AudioTrack() {
    }

    public static final class InitializationException extends Exception {

        public InitializationException(String message) {
            super(message);
        }
    }

    public static final class WriteException extends Exception {

        public WriteException(String message) {
            super(message);
        }
    }
}
