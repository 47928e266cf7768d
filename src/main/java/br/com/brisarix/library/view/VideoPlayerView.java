/*
 * Video view that plays an HLS or MP4 source through an ExoPlayer-based PlayerController drawing
 * into a SurfaceView. A PlaybackController provides transport controls, and a data binding handles
 * the poster, loading and ready flags. setVideo stores a renderer builder. Tapping the play view
 * or calling preparePlayer creates the player lazily, restores resumePosition and attaches the
 * surface. Player state callbacks set the binding flags, the view height and fullscreen mode.
 * releasePlayer tears the player down while saving or zeroing the resume position.
 */
package br.com.brisarix.library.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.LayoutIds;
import app.binding.ResourceIds;
import app.databinding.PlayerBindingBase;
import app.binding.player.FullscreenPlayerControl;
import app.player.HlsRendererBuilder;
import app.player.PlayerController;
import app.player.UrlRendererBuilder;

import br.com.brisarix.library.util.DisplayUtils;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.Util;

import java.util.List;
import java.util.Map;

public class VideoPlayerView extends RelativeLayout implements
        SurfaceHolder.Callback, PlayerController.StateListener {

    /**
     * Created in init, so it stays null when the view is built in edit mode.
     */
    private PlaybackController controller;
    private ImageView playIconView;
    private View playView;
    /**
     * Covers the surface until onVideoSizeChanged hides it, and is shown again whenever the player
     * is released.
     */
    private View shutterView;
    private AspectRatioFrameLayout aspectRatioFrame;
    private SurfaceView surfaceView;
    private PlayerBindingBase binding;

    /**
     * Set by setVideo or preparePlayer; the play view prepares playback only when this is
     * non-null.
     */
    private PlayerController.RendererBuilderCallback source;
    private PlayerController player;

    /**
     * True on player creation and after an error. preparePlayer then calls reset and clears it.
     */
    private boolean needsPrepare;
    private boolean fullscreen;
    /**
     * Passed to seekTo on each newly created player. releasePlayer sets it to the player's
     * position or to 0.
     */
    private long resumePosition;
    /**
     * Width over height, used for the non-fullscreen height. It starts at 16:9 until
     * onVideoSizeChanged reports the real ratio.
     */
    private float aspectRatio = 16f / 9f;
    /**
     * Extra state listeners added to each new player, after this view itself.
     */
    private List<PlayerController.StateListener> listeners;
    private FullscreenChangeListener fullscreenListener;

    public VideoPlayerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FullscreenChangeListener getFullscreenChangeListener() {
        return fullscreenListener;
    }

    public void setFullscreenChangeListener(FullscreenChangeListener listener) {
        fullscreenListener = listener;
    }

    public void setOnPlayClickListener(OnClickListener listener) {
        playView.setOnClickListener(listener);
    }

    public void setPlayIcon(Drawable icon) {
        playIconView.setImageDrawable(icon);
    }

    public void setPoster(Map<String, String> images) {
        binding.setImages(images);
    }

    /**
     * This stores the source and releases a player made for an earlier one; playback starts from
     * the play button or preparePlayer. The "m3u8" entry wins over "mp4". Null clears the source,
     * and the play button then does nothing.
     */
    public void setVideo(Map<String, String> video) {
        releasePlayer(true);

        if(video != null) {
            String userAgent = Util.getUserAgent(getContext(), "SimplePlayer");

            if (video.containsKey("m3u8")) {
                Uri contentUri = Uri.parse(video.get("m3u8"));
                source = new HlsRendererBuilder(getContext(), userAgent,
                        contentUri.toString());
            }
            else {
                Uri contentUri = Uri.parse(video.get("mp4"));
                source = new UrlRendererBuilder(getContext(), userAgent,
                        contentUri);
            }
        }
        else
            source = null;



    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.clearSurface();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Fullscreen takes the screen height on a black background. Otherwise the height follows the
     * screen width and aspect ratio on a transparent background. Example: a 1080-pixel-wide screen
     * at 16:9 gives (int)(1080 / 1.777…) = 607 pixels. The view needs layout params, so it must
     * already be in a parent.
     */
    private void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;

        final Point size = DisplayUtils.getScreenSize(getContext());
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (fullscreen) {
            params.height = size.y;
            setBackgroundColor(Color.BLACK);
        }
        else {
            float w = (float) size.x;
            params.height = (int) (w / aspectRatio);
            setBackgroundColor(Color.TRANSPARENT);
        }
        this.requestLayout();

        // The listener is told on every call, including repeats with an unchanged value from
        // onStateChanged and onVideoSizeChanged.
        if(fullscreenListener != null)
            fullscreenListener.onFullscreenChanged(fullscreen);

    }

    private void toggleControls() {
        if (controller.isShowing())
            controller.hide();
        else
            showControls();
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {

        // In edit mode the plain layout is inflated and init stops, so no binding, listeners or
        // controller exist in the preview.
        if (this.isInEditMode()) {
            LayoutInflater.from(context).inflate(LayoutIds.component_video_player, this, true);
            return;
        }

        this.binding = (PlayerBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(context), LayoutIds.component_video_player, this, true);

        this.playIconView = (ImageView) findViewById(ResourceIds.play_icon);
        this.playView = findViewById(ResourceIds.play);
        this.shutterView = findViewById(ResourceIds.shutter);
        this.aspectRatioFrame = (AspectRatioFrameLayout) findViewById(ResourceIds.frame);
        this.surfaceView = (SurfaceView) findViewById(ResourceIds.surface);

        // A touch down toggles the controls and a touch up raises a click. Returning true claims
        // the gesture, so its later events keep coming to this listener.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControls();
                } else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            }
        });
	    this.setOnKeyListener(new OnKeyListener() {
	        @Override
	        public boolean onKey(View view, int keyCode, KeyEvent e) {
	            // Back, Escape and Menu return false so they are handled outside the view; every
	            // other key goes to the controls.
	            if (keyCode == KeyEvent.KEYCODE_BACK
	                    || keyCode == KeyEvent.KEYCODE_ESCAPE
	                    || keyCode == KeyEvent.KEYCODE_MENU) {
	                return false;
	            }
	            return controller.dispatchKeyEvent(e);
	        }
	    });

        this.playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(source != null)
                    preparePlayer(source, true);
            }
        });

        // Surface callbacks let an existing player attach to or detach from the surface as it is
        // created or destroyed.
        this.surfaceView.getHolder().addCallback(this);
        this.controller = new PlaybackController(this.getContext());
        this.controller.setAnchorView(this);

    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void showControls() {
        this.controller.show();
    }

    /**
     * Creates a player only when none exists, and otherwise reuses the current one. The source
     * argument is always stored but reaches only a newly created player.
     */
    public void preparePlayer(PlayerController.RendererBuilderCallback source, boolean playWhenReady) {

        this.source = source;

        if (this.player == null) {
            this.player = new PlayerController(
                    source) {
                @Override
                protected FullscreenPlayerControl createEventLogger(
                        ExoPlayer player) {
                    return new FullscreenPlayerControl(
                            player) {
                        @Override
                        public void onPositionChanged() {
                            super.onPositionChanged();
                            // Position changes made through the controls are applied by seeking
                            // this view's player.
                            VideoPlayerView.this.player.seekTo(getPosition());
                        }
                        @Override
                        public boolean isFullscreen() {
                            return VideoPlayerView.this.fullscreen;
                        }
                        @Override
                        public void toggleFullscreen() {
                            VideoPlayerView.this.setFullscreen(!isFullscreen());
                        }
                    };
                }
            };
            this.player.addListener(VideoPlayerView.this);
            if(listeners != null && !listeners.isEmpty())
                for(PlayerController.StateListener listener: listeners)
                    this.player.addListener(listener);
            // Seeking before reset restores the position saved by releasePlayer, which is 0 after
            // setVideo.
            this.player.seekTo(resumePosition);
            this.needsPrepare = true;
            this.controller.setMediaPlayer(player.getEventLogger());
            this.controller.setEnabled(true);
        }
        if (this.needsPrepare) {
            this.player.reset();
            this.needsPrepare = false;
        }
        // The surface is set on every call because surfaceCreated only reaches a player that
        // already existed when the surface appeared.
        this.player.setSurface(this.surfaceView.getHolder().getSurface());
        this.player.setPlayWhenReady(playWhenReady);
    }

    public void release() {
        releasePlayer(false);
    }

    /**
     * With findPosition true, as setVideo calls it, the resume position is zeroed. With false, as
     * release calls it, the player's current position is kept for the next preparePlayer. Nothing
     * happens when there is no player.
     */
    public void releasePlayer(boolean findPosition) {
        if (this.player != null) {
            this.resumePosition = findPosition ? 0 : this.player.getCurrentPosition();
            this.player.release();
            this.binding.setVideoReady(false);
            this.player = null;
            // The shutter returns over the surface until the next video size report hides it
            // again.
            this.shutterView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // The loading flag stays on for both the preparing and buffering states and turns off for
        // any other state.
        binding.setLoading(playbackState == ExoPlayer.STATE_BUFFERING
                || playbackState == ExoPlayer.STATE_PREPARING);

        // Reapplying the current fullscreen value recomputes the height once the player is ready.
        if (playbackState == ExoPlayer.STATE_READY) {
            binding.setVideoReady(true);
            setFullscreen(fullscreen);
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            this.setFullscreen(false);
            this.player.seekToStart();
            release();
        }
    }

    @Override
    public void onError(Exception e) {
        // An error marks the player for reset, so the next preparePlayer resets it before playing.
        needsPrepare = true;
        showControls();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        shutterView.setVisibility(View.GONE);
        // Example: width 1920, height 1080 and pixel ratio 1 give 1.777…. A height of 0 uses 1
        // instead of dividing by zero.
        aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
        aspectRatioFrame.setAspectRatio(aspectRatio);
        setFullscreen(fullscreen);
    }

    /**
     * Called on every setFullscreen call with the value just applied.
     */
    public interface FullscreenChangeListener {
        void onFullscreenChanged(boolean fullscreen);
    }

}
