// Stand-in for the unserved library ExoPlayer r1 (com.google.android.exoplayer): only the members the app uses; no media is decoded.
package com.google.android.exoplayer;

/**
 * One kind of track (video, audio, text, metadata) the player renders.
 */
public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {
}
