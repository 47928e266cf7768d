// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer;

import android.media.MediaCodec;
import android.os.Handler;

/**
 * Base of the renderers that would decode with a MediaCodec.
 */
public abstract class MediaCodecTrackRenderer extends TrackRenderer {

    public interface EventListener {
        void onDecoderInitializationError(DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);
    }

    public static class DecoderInitializationException extends Exception {

        public DecoderInitializationException(String message) {
            super(message);
        }
    }

    /**
     * Never updated here, since nothing is decoded; the library counts its codec work in it.
     */
    public final CodecCounters codecCounters = new CodecCounters();

    protected final SampleSource source;
    protected final Handler eventHandler;

    protected MediaCodecTrackRenderer(SampleSource source, Handler eventHandler) {
        this.source = source;
        this.eventHandler = eventHandler;
    }
}
