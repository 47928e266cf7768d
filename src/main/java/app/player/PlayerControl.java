package app.player;

import com.google.android.exoplayer.g_2;

import br.com.brisarix.library.view.PlaybackController;

public class PlayerControl implements PlaybackController.MediaPlayerControl {

	private final g_2 player;
	/**
	 * Changes only in togglePaused; pause and start leave it as it is.
	 */
	private boolean paused;

	public PlayerControl(g_2 player) {
		this.player = player;
	}

	@Override
	public boolean canPause() {
		return true;
	}

	@Override
	public void seekTo(long timeMillis) {
		// A duration of -1 means the length is unknown, so only the start can be sought.
		long seekPosition = player.b() != -1 ? Math.min(Math.max(0, timeMillis), getDuration()) : 0;
		player.a(seekPosition);
	}

	@Override
	public long getCurrentPosition() {
		// Reports 0 while the duration is -1.
		return player.b() != -1 ? (int) player.c() : 0;
	}

	@Override
	public long getDuration() {
		return player.b();
	}

	@Override
	public void togglePaused() {
		paused = !paused;
	}

	@Override
	public void pause() {
		player.a(false);
	}

	@Override
	public boolean isPaused() {
		return paused;
	}

	@Override
	public boolean isPlaying() {
		return player.d();
	}

	@Override
	public void start() {
		player.a(true);
	}

	@Override
	public int getBufferPercentage() {
		return player.f();
	}

}
