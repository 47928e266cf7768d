// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Walks through the player states as a real player would (preparing, buffering, ready) and keeps
 * the playback clock; listeners hear of every change on the player's looper. The duration of the
 * media is not known here, so it stays UNKNOWN_TIME.
 */
final class ExoPlayerImpl implements ExoPlayer {

    private final Handler eventHandler;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final int[] selectedTracks;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long positionSetAtMs;

    ExoPlayerImpl(int rendererCount, Looper looper) {
        eventHandler = new Handler(looper);
        selectedTracks = new int[rendererCount];
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setSelectedTrack(int rendererIndex, int trackIndex) {
        selectedTracks[rendererIndex] = trackIndex;
    }

    @Override
    public int getSelectedTrack(int rendererIndex) {
        return selectedTracks[rendererIndex];
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        // The renderers are ignored, and the state steps to ready within two looper turns with no
        // media loaded and never reaches ended; the library reaches ready only once its renderers
        // have data.
        setState(STATE_PREPARING);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playbackState == STATE_PREPARING) {
                    setState(STATE_BUFFERING);
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playbackState == STATE_BUFFERING) {
                                positionSetAtMs = SystemClock.elapsedRealtime();
                                setState(STATE_READY);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        // No renderer does any work, so surfaces and volumes are accepted and dropped.
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        // As sendMessage.
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        positionSetAtMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        notifyState();
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayWhenReadyCommitted();
                }
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        positionSetAtMs = SystemClock.elapsedRealtime();
    }

    @Override
    public void stop() {
        positionMs = getCurrentPosition();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        playbackState = STATE_IDLE;
        eventHandler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public long getDuration() {
        // Always unknown in this stub, while the library reports the media's duration once it is
        // known.
        return UNKNOWN_TIME;
    }

    @Override
    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - positionSetAtMs;
        }
        return positionMs;
    }

    @Override
    public int getBufferedPercentage() {
        // Only 0 or 100 here, while the library derives it from how far ahead media is buffered.
        return playbackState == STATE_READY ? 100 : 0;
    }

    private void setState(int state) {
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        final boolean playWhenReady = this.playWhenReady;
        final int playbackState = this.playbackState;
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }
        });
    }
}
