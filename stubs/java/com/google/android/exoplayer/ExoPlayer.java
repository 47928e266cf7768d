// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer;

import android.os.Looper;

/**
 * The player the app drives. States run idle, preparing, buffering, ready, ended.
 */
public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
    long UNKNOWN_TIME = -1;

    interface ExoPlayerComponent {
    }

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    final class Factory {

        private Factory() {
        }

        /**
         * minBufferMs and minRebufferMs are ignored here, whereas the library uses them as the
         * buffered media needed to start and to resume playback.
         */
        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            return new ExoPlayerImpl(rendererCount, looper);
        }
    }

    void addListener(Listener listener);

    void setSelectedTrack(int rendererIndex, int trackIndex);

    int getSelectedTrack(int rendererIndex);

    void prepare(TrackRenderer... renderers);

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    int getPlaybackState();

    long getDuration();

    long getCurrentPosition();

    int getBufferedPercentage();
}
