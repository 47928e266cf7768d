package app.binding.player;

import app.player.PlayerControl;

import com.google.android.exoplayer.ExoPlayer;

/**
 * Player controls with a fullscreen switch. A seek made in the controls is not applied here: it is
 * kept as the position and reported through onPositionChanged, for the owner to forward.
 */
public abstract class FullscreenPlayerControl extends PlayerControl {

    private long position;

    public FullscreenPlayerControl(ExoPlayer player) {
        super(player);
    }

    @Override
    public void seekTo(long timeMillis) {
        position = timeMillis;
        onPositionChanged();
    }

    public long getPosition() {
        return position;
    }

    public void onPositionChanged() {
    }

    @Override
    public abstract boolean isFullscreen();

    @Override
    public abstract void toggleFullscreen();
}
