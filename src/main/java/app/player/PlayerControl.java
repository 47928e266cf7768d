/*
 * Adapts an ExoPlayer to the playback controller's control interface, clamping seeks to the known
 * duration and reporting position and buffering straight from the player.
 */
package app.player;

import com.google.android.exoplayer.ExoPlayer;

import br.com.brisarix.library.view.PlaybackController;

public class PlayerControl implements PlaybackController.MediaPlayerControl {

	private final ExoPlayer player;
	/**
	 * Flipped only by togglePaused; pause and start change the player's play-when-ready state
	 * without touching it.
	 */
	private boolean paused;

	public PlayerControl(ExoPlayer player) {
		this.player = player;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public void seekTo(long timeMillis) {
		// A duration of -1 means the length is unknown, so only the start can be sought.
		long seekPosition = player.getDuration() != -1 ? Math.min(Math.max(0, timeMillis), getDuration()) : 0;
		// Example: with a 60000 ms duration, 75000 seeks to 60000 and -500 seeks to 0.
		player.seekTo(seekPosition);
	}

	@Override
	public long getCurrentPosition() {
		return player.getDuration() != -1 ? (int) player.getCurrentPosition() : 0;
	}

	@Override
	public long getDuration() {
		return player.getDuration();
	}

	@Override
	public void togglePaused() {
		paused = !paused;
	}

	@Override
	public void pause() {
		player.setPlayWhenReady(false);
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public boolean isPlaying() {
		// Reflects the intent to play, so it stays true while the player is buffering.
		return player.getPlayWhenReady();
	}

	@Override
	public void start() {
		player.setPlayWhenReady(true);
	}

	@Override
	public int getBufferPercentage() {
		return player.getBufferedPercentage();
	}

}
