/*
 * Wraps the JZVideoPlayer base with a lesson layout and keeps its extra views in step with
 * playback. setUp reads six positional extras: three Boolean flags, two labels and a
 * PlaybackListener. The base class's state callbacks each pick one of the show or hide methods,
 * which set visibility by currentScreen through setControlsVisibility and the navigation helpers.
 * Touches and seek-bar drags cancel or restart a static Timer whose HideControlsTask hides the
 * controls on the UI thread. Seek, volume and brightness gestures show dialogs built on first use
 * and then re-apply the controls, while clicks on the navigation views go to the PlaybackListener.
 */
package br.com.brisarix.saude.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.brisarix.tim.saude.R;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Player view that extends JZVideoPlayer with lesson controls: previous/next buttons, a video count, a "jump
 * to finish" text, a close image and a thin bottom progress bar. Prev/next, the jump text and the
 * close image are hidden about 2.5 s after activity.
 */
public class LessonVideoPlayerView extends JZVideoPlayer {

    /**
     * Thin bar that setProgressAndText and setBufferProgress keep in step with playback;
     * HideControlsTask makes it visible when it hides the other controls, except in the tiny
     * window.
     */
    public ProgressBar bottomProgress;

    public ImageView thumbImage;

    public ProgressBar loadingProgress;

    public ImageView previousButton;

    public ImageView nextButton;

    public TextView videoCountText;

    public TextView jumpFinishText;

    public ImageView closeImage;

    /**
     * The three gesture dialogs and their child views below stay null until the first matching
     * show*Dialog call, then are kept and reused.
     */
    protected Dialog progressDialog;

    protected ProgressBar durationProgress;

    protected TextView currentTimeText;

    protected TextView durationText;

    protected ImageView durationImageTip;

    protected Dialog volumeDialog;

    protected ProgressBar volumeProgress;

    protected TextView volumeText;

    protected ImageView volumeImage;

    protected Dialog brightnessDialog;

    protected ProgressBar brightnessProgress;

    protected TextView brightnessText;

    /**
     * Static, so all instances share one Timer: startHideTimer or cancelHideTimer on any player
     * cancels the pending hide of every other player.
     */
    protected static Timer hideTimer;

    /**
     * Set by setUp(String, ...); onClick checks it before starting playback from the thumbnail.
     */
    private String url;

    /**
     * nextEnabled, previousEnabled and showJumpText come from objects[0], objects[1] and
     * objects[2] in setUp and are read by updateNextEnabled, updatePreviousEnabled and
     * setCustomUiVisibility.
     */
    private boolean nextEnabled;

    private boolean previousEnabled;

    private boolean showJumpText;

    /**
     * Assigned only in setUp from objects[5], so setUp must run before previous, next, jump or
     * start clicks reach onClick.
     */
    private PlaybackListener listener;

    /**
     * Task of the latest startHideTimer call; cancelHideTimer cancels it together with hideTimer.
     */
    protected HideControlsTask hideTask;

    public LessonVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonVideoPlayerView(Context context) {
        super(context);
    }

    /**
     * init() looks up its extra views by id, so this layout must contain all of them.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_video_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // These fields are static on JZVideoPlayer, so each init resets them for every player instance, not
        // just this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        JZVideoPlayer.ACTION_BAR_EXIST = false;
        JZVideoPlayer.TOOL_BAR_EXIST = false;

        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // calls below would then throw.
        bottomProgress = (ProgressBar) findViewById(R.id.bottom_progress);

        TextView title = (TextView) findViewById(R.id.title);

        thumbImage = (ImageView) findViewById(R.id.thumb);

        loadingProgress = (ProgressBar) findViewById(R.id.loading);

        TextView currentTime = (TextView) findViewById(R.id.video_current_time);

        previousButton = (ImageView) findViewById(R.id.previous);

        nextButton = (ImageView) findViewById(R.id.next);

        jumpFinishText = (TextView) findViewById(R.id.text_jump_finish_full);

        closeImage = (ImageView) findViewById(R.id.image_close);

        videoCountText = (TextView) findViewById(R.id.text_video_count);

        // Each registered view routes its clicks to onClick, which calls super.onClick first and
        // then dispatches on the view id.
        thumbImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        jumpFinishText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        videoCountText.setOnClickListener(this);
    }

    /**
     * objects must hold at least six entries: a Boolean at 0, 1 and 2, values at 3 and 4 whose
     * toString() is shown, and a PlaybackListener at 5; fewer entries or other types throw.
     */
    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        this.objects = objects;
        this.url = url;

        // Casting a null entry to Boolean and unboxing it throws NullPointerException.
        nextEnabled = (Boolean) objects[0];
        previousEnabled = (Boolean) objects[1];
        showJumpText = (Boolean) objects[2];

        videoCountText.setText(objects[3].toString());
        jumpFinishText.setText(objects[4].toString());

        listener = (PlaybackListener) objects[5];

        // Fullscreen gets the shrink icon and the custom overlay, normal and list get the enlarge
        // icon, and both refresh the enabled state of previous and next from the flags read just
        // above.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            setCustomUiVisibility(true);

            updateNextEnabled();
            updatePreviousEnabled();
        } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);

            updateNextEnabled();
            updatePreviousEnabled();
        } else if (currentScreen == SCREEN_WINDOW_TINY) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
    }

    /**
     * The body runs only when no data source is set yet or the entry picked by currentUrlMapIndex
     * differs between the old and new arrays, so a repeat call with the same source keeps the
     * current state and extras.
     */
    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // The comparison uses currentUrlMapIndex as it was before this call; defaultUrlMapIndex
        // takes effect only at the assignment further down.
        if (this.dataSourceObjects == null || JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex) == null
                || !JZUtils.getCurrentFromDataSource(this.dataSourceObjects, currentUrlMapIndex).equals(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex))) {

            // When this player is the active one and the new sources still contain the playing
            // URI, a non-zero position is saved under that URI before the shared media player is
            // released.
            if (isCurrentJZVD() && JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                // Stays 0 if JZMediaManager.getCurrentPosition() throws, and a zero position is never saved.
                long position = 0;
                try {
                    position = JZMediaManager.getCurrentPosition();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

                if (position != 0) {
                    JZUtils.saveProgress(getContext(), JZMediaManager.getCurrentDataSource(), position);
                }

                JZMediaManager.instance().releaseMediaPlayer();
            } else if (isCurrentJZVD() && !JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                // The active player is given sources that lack the playing URI, so the current
                // playback moves to the tiny window.
                startWindowTiny();
            } else if (!isCurrentJZVD() && JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    int state = JZVideoPlayerManager.getCurrentJzvd().currentScreen;
                }
            } else if (!isCurrentJZVD()) {
                JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource());
            }

            this.dataSourceObjects = dataSourceObjects;
            currentUrlMapIndex = defaultUrlMapIndex;
            // currentScreen must be set before onStateNormal(), whose override chooses the layout by reading currentScreen.
            currentScreen = screen;
            this.objects = objects;
            onStateNormal();

            // Same positional extras as setUp(String, ...), with the same type and size rules.
            nextEnabled = (Boolean) objects[0];
            previousEnabled = (Boolean) objects[1];
            showJumpText = (Boolean) objects[2];

            videoCountText.setText(objects[3].toString());
            jumpFinishText.setText(objects[4].toString());

            listener = (PlaybackListener) objects[5];

            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                fullscreenButton.setImageResource(R.drawable.jz_shrink);
                setCustomUiVisibility(true);

                updateNextEnabled();
                updatePreviousEnabled();
            } else if (currentScreen == SCREEN_WINDOW_NORMAL || currentScreen == SCREEN_WINDOW_LIST) {
                fullscreenButton.setImageResource(R.drawable.jz_enlarge);

                updateNextEnabled();
                updatePreviousEnabled();
            } else if (currentScreen == SCREEN_WINDOW_TINY) {
                setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
            }
        }
    }

    /**
     * Cancels the pending hide so previous and next, made visible here, stay on screen once the
     * video has ended.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        cancelHideTimer();

        setPreviousVisibility(true);
        setNextVisibility(true);
    }

    /**
     * Only topContainer and bottomProgress are left visible; the hide timer started here later
     * hides topContainer as well.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();

        setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);

        startHideTimer();

        hideNavigationControls();
    }

    /**
     * Shows the playing layout, cancels the hide timer and sets bottomProgress to its full value
     * of 100.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showPlayingUi();

        cancelHideTimer();
        bottomProgress.setProgress(100);
    }

    /**
     * Error uses the showPausedUi layout plus visible previous and next; HideControlsTask skips
     * the error state, so they stay visible.
     */
    @Override
    public void onStateError() {
        super.onStateError();
        showPausedUi();

        setNextVisibility(true);
        setPreviousVisibility(true);
    }

    /**
     * Called by the base class and by setUp(Object[], ...) once currentScreen is set; shows the
     * showBufferingUi layout and hides the navigation views.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        showBufferingUi();

        hideNavigationControls();
    }

    /**
     * Pause shows the showCompletedUi layout, and cancelling the timer keeps these controls and
     * previous/next on screen until the next state change or tap.
     */
    @Override
    public void onStatePause() {
        super.onStatePause();
        showCompletedUi();

        cancelHideTimer();

        setNextVisibility(true);
        setPreviousVisibility(true);
    }

    /**
     * showSeekUi shows the controls with refreshed enabled states, the restarted timer hides them
     * again, and videoCountText is made visible in every screen mode.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        showSeekUi();

        startHideTimer();
        videoCountText.setVisibility(View.VISIBLE);
    }

    /**
     * The base dismiss runs first, then this class's own dialog is dismissed if it has been
     * created.
     */
    @Override
    public void dismissBrightnessDialog() {
        super.dismissBrightnessDialog();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    /**
     * Shows the loading layout without navigation views and starts the hide countdown.
     */
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        showLoadingUiWithoutNavigation();

        startHideTimer();
    }

    /**
     * Cancels any pending hide when playback completes.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();

        cancelHideTimer();
    }

    /**
     * Clears both the played and buffered values of bottomProgress, which setProgressAndText and
     * setBufferProgress never set back to zero themselves.
     */
    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();

        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
    }

    /**
     * Only views that are VISIBLE become INVISIBLE, so a view set GONE by setCustomUiVisibility
     * stays GONE and takes no layout space.
     */
    private void hideNavigationControls() {

        if (nextButton.getVisibility() == View.VISIBLE) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        if (previousButton.getVisibility() == View.VISIBLE) {
            previousButton.setVisibility(View.INVISIBLE);
        }

        if (jumpFinishText.getVisibility() == View.VISIBLE) {
            jumpFinishText.setVisibility(View.INVISIBLE);
        }

        if (closeImage.getVisibility() == View.VISIBLE) {
            closeImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Arguments apply in order to topContainer, bottomContainer, startButton, loadingProgress, thumbImage and, for the last one,
     * bottomProgress.
     */
    public void setControlsVisibility(int title, int center, int start, int loading, int thumb, int bottom, int bottomProgress) {
        this.topContainer.setVisibility(title);
        this.bottomContainer.setVisibility(center);
        this.startButton.setVisibility(start);
        this.loadingProgress.setVisibility(loading);
        this.thumbImage.setVisibility(thumb);
        this.bottomProgress.setVisibility(bottomProgress);
    }

    /**
     * Hiding uses GONE here, unlike the INVISIBLE used by hideNavigationControls and the
     * visibility setters below.
     */
    private void setCustomUiVisibility(boolean visible) {
        if (visible) {
            // When showJumpText is false, jumpFinishText is left untouched and keeps whatever
            // visibility it already had.
            if (showJumpText) {
                jumpFinishText.setVisibility(View.VISIBLE);
            }

            closeImage.setVisibility(View.VISIBLE);
            videoCountText.setVisibility(View.VISIBLE);
        } else {
            if (showJumpText) {
                jumpFinishText.setVisibility(View.GONE);
            }

            closeImage.setVisibility(View.GONE);
            videoCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden buttons use INVISIBLE, so they keep their place in the layout.
     */
    private void setNextVisibility(boolean visibility) {
        if (visibility) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setPreviousVisibility(boolean visibility) {
        if (visibility) {
            previousButton.setVisibility(View.VISIBLE);
        } else {
            previousButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called after each gesture dialog update. It only acts while bottomContainer is visible, re-applying the
     * layout for the current currentState value.
     */
    public void refreshControlsAfterGesture() {
        if (this.currentState == CURRENT_STATE_PREPARING) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                showLoadingUi();
            }

        } else if (this.currentState == CURRENT_STATE_PLAYING) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                showPreparingUi();
            }
        } else if (this.currentState == CURRENT_STATE_PAUSE) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                hideAllUi();
            }
        } else if (this.currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                showPlayingUi();
            }
        }
    }

    /**
     * bottomContainer's visibility decides the direction: when it is visible the controls are hidden,
     * otherwise they are shown. Values of currentState other than 1, 3 and 5 change nothing.
     */
    public void toggleControls() {
        this.bottomContainer.getVisibility();

        if (this.currentState == CURRENT_STATE_PREPARING) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                showLoadingUi();
            } else {
                showLoadingUiWithoutNavigation();
            }
        } else if (this.currentState == CURRENT_STATE_PLAYING) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                showPreparingUi();
            } else {
                // Showing while playing also restores previous, next and videoCountText, which
                // showPreparingUi and hideNavigationControls leave hidden.
                showSeekUi();

                setPreviousVisibility(true);
                setNextVisibility(true);

                // The close image is shown again only when currentScreen is 3.
                if (currentScreen == SCREEN_WINDOW_TINY) {
                    closeImage.setVisibility(View.VISIBLE);
                }

                videoCountText.setVisibility(View.VISIBLE);
            }
        } else if (this.currentState == CURRENT_STATE_PAUSE) {
            if (this.bottomContainer.getVisibility() == View.VISIBLE) {
                hideAllUi();
            } else {
                showCompletedUi();
            }
        }
    }

    /**
     * Used by toggleControls and refreshControlsAfterGesture while playing with bottomContainer
     * visible: everything but bottomProgress is hidden. Like the other show and hide methods
     * below, it changes nothing when currentScreen is SCREEN_WINDOW_TINY.
     */
    public void showPreparingUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE);

            hideNavigationControls();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.VISIBLE);

            hideNavigationControls();
            setCustomUiVisibility(false);
        }
    }

    /**
     * Idle layout used by onStateNormal: topContainer, start button and thumbnail visible, while
     * bottomContainer, the loading spinner and bottomProgress are not.
     */
    public void showBufferingUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.VISIBLE, View.INVISIBLE);

            updatePlayIcon();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.VISIBLE, View.INVISIBLE);

            updatePlayIcon();
            setCustomUiVisibility(true);
        }
    }

    /**
     * Spinner layout with topContainer and thumbnail; fullscreen also removes the custom overlay,
     * while navigation visibility is left as it is.
     */
    public void showLoadingUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.INVISIBLE);
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.INVISIBLE);

            setCustomUiVisibility(false);
        }
    }

    /**
     * Same visibilities as showLoadingUi, but the navigation views are hidden and the fullscreen
     * overlay is not touched.
     */
    public void showLoadingUiWithoutNavigation() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.INVISIBLE);

            hideNavigationControls();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.INVISIBLE);

            hideNavigationControls();
        }
    }

    /**
     * Used on pause: both containers and the start button visible, thumbnail and bottomProgress
     * hidden, previous and next shown, and fullscreen adds the custom overlay.
     */
    public void showCompletedUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            setPreviousVisibility(true);
            setNextVisibility(true);
            updatePlayIcon();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            updatePlayIcon();

            setPreviousVisibility(true);
            setNextVisibility(true);
            setCustomUiVisibility(true);
        }
    }

    /**
     * topContainer, start button and thumbnail visible, bottomContainer hidden; navigation views
     * and overlay keep their visibility.
     */
    public void showPlayingUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

            updatePlayIcon();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE);

            updatePlayIcon();
        }
    }

    /**
     * Leaves only the start button visible; onStateError uses it.
     */
    public void showPausedUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE, View.INVISIBLE);

            updatePlayIcon();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.VISIBLE, View.INVISIBLE);

            updatePlayIcon();
        }
    }

    /**
     * Hides every control, including previous, next and, in fullscreen, the overlay; used when the
     * visible controls of a paused player are tapped or refreshed.
     */
    public void hideAllUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            setPreviousVisibility(false);
            setNextVisibility(false);
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            setPreviousVisibility(false);
            setNextVisibility(false);
            setCustomUiVisibility(false);
        }
    }

    /**
     * Playing layout with both containers and the start button, refreshing the enabled flags; only
     * fullscreen also makes previous, next and the overlay visible.
     */
    public void showSeekUi() {
        if (this.currentScreen == SCREEN_WINDOW_NORMAL || this.currentScreen == SCREEN_WINDOW_LIST) {
            setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            updatePlayIcon();

            updateNextEnabled();
            updatePreviousEnabled();
        } else if (this.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            setControlsVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);

            updatePlayIcon();

            updateNextEnabled();
            updatePreviousEnabled();

            setNextVisibility(true);
            setPreviousVisibility(true);
            setCustomUiVisibility(true);
        }
    }

    /**
     * The enabled state mirrors nextEnabled as last read in setUp.
     */
    public void updateNextEnabled() {
        if (nextEnabled) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public void updatePreviousEnabled() {
        if (previousEnabled) {
            previousButton.setEnabled(true);
        } else {
            previousButton.setEnabled(false);
        }
    }

    /**
     * super.onClick runs first for every view, so the base player's handling of each id comes
     * before the branches below.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        int i = v.getId();

        if (i == R.id.thumb) {
            // An empty or null url shows a toast and returns before any state check.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();

                return;
            }

            // Playback starts only for a local file path, when JZUtils.isWifiConnected(context) holds, or when WIFI_TIP_DIALOG_SHOWED is
            // set.
            if (this.currentState == CURRENT_STATE_NORMAL) {
                if (url.startsWith("file")
                        || url.startsWith("/")
                        || JZUtils.isWifiConnected(getContext())
                        || WIFI_TIP_DIALOG_SHOWED) {

                    onEvent(101);

                    startVideo();
                }
            } else if (this.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                toggleControls();
            }
        } else if (i == R.id.surface_container) {
            // A tap on the video surface restarts the 2.5 s hide countdown.
            startHideTimer();
        } else if (i == R.id.previous) {
            listener.onPrevious();
        } else if (i == R.id.next) {
            listener.onNext();
        } else if (i == R.id.text_jump_finish_full) {
            listener.onJumpFinish();
        } else if (i == R.id.image_close) {
            // The close image acts like a back press.
            backPress();
        } else if (i == R.id.start) {
            // Start is forwarded only when currentState is 1. super.onClick has already handled the click
            // either way.
            if (this.currentState == CURRENT_STATE_PREPARING) {
                listener.onPlaybackStart();
            }
        }
    }

    /**
     * Cancelling the Timer discards its scheduled task, and the task is cancelled as well; with
     * neither created yet this does nothing.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * Controls stay visible while the seek bar is dragged, and the countdown restarts when the
     * drag ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        startHideTimer();
    }

    /**
     * Runs before super.onTouch for the same event, so mChangePosition and mChangeVolume read on
     * ACTION_UP hold their values from before the base handler sees this event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = v.getId();

        if (i == R.id.surface_container) {
            // Lifting a finger anywhere on the surface restarts the hide countdown.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                startHideTimer();
                // Converts mSeekTimePosition to a percentage of the duration, for example 30,000 of 120,000
                // gives 25. A zero duration is treated as 1 to avoid dividing by zero.
                if (mChangePosition) {
                    Long duration = getDuration();
                    Long progress = mSeekTimePosition * 100L
                            / (duration == 0 ? 1L : duration);
                    bottomProgress.setProgress(progress.intValue());
                }

                // A plain tap, with neither mChangePosition nor mChangeVolume set, toggles the controls.
                if (!mChangePosition && !mChangeVolume) {
                    onEvent(102);
                    toggleControls();
                }
            }
        } else if (i == R.id.bottom_seek_progress) {
            // Holding the seek bar suspends the countdown until release.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startHideTimer();
                    break;
            }
        }
        // The event is passed to the base handler in all cases, and its result is returned.
        return super.onTouch(v, event);
    }

    /**
     * Any pending hide is cancelled first, so only the latest call counts and the controls hide
     * 2.5 s after it.
     */
    public void startHideTimer() {
        cancelHideTimer();

        // A new Timer each time, since cancelHideTimer has cancelled the old one and a cancelled
        // Timer accepts no new tasks.
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        // The delay is in milliseconds, so 2500 gives the 2.5 s hide.
        hideTimer.schedule(hideTask, 2500);
    }

    /**
     * Runs on the Timer thread, so view changes are posted to the UI thread. Nothing happens if
     * the context is not an Activity, or when currentState is 0, 6 or 7.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_NORMAL
                    && currentState != CURRENT_STATE_ERROR
                    && currentState != CURRENT_STATE_AUTO_COMPLETE) {

                // runOnUiThread needs the Activity, so the cast is guarded by the instanceof
                // check.
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity) getContext()).runOnUiThread(
                            () -> {
                                // Hides both containers, the start button and the navigation
                                // views, leaving bottomProgress as the only playback indicator.
                                bottomContainer.setVisibility(View.INVISIBLE);
                                topContainer.setVisibility(View.INVISIBLE);
                                startButton.setVisibility(View.INVISIBLE);
                                hideNavigationControls();

                                // When currentScreen is 3 the bottom bar is not brought back.
                                if (currentScreen != SCREEN_WINDOW_TINY) {
                                    bottomProgress.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        }
    }

    /**
     * currentState 3 shows the pause icon, 6 the replay icon, anything else the play icon.
     */
    public void updatePlayIcon() {
        if (this.currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.video_player_pause_selector);
        } else if (this.currentState != CURRENT_STATE_ERROR) {
            // State 7 keeps the current icon
            if (this.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                startButton.setImageResource(R.drawable.jz_click_replay_selector);
            } else {
                startButton.setImageResource(R.drawable.video_player_play_selector);
            }
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);

        // A zero buffer value is ignored, so the bar never drops back until resetProgressAndTime() clears it.
        if (bufferProgress != 0) {
            bottomProgress.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * The base class still receives every value, but zero progress is skipped for bottomProgress,
     * as zero buffer values are above.
     */
    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);

        if (progress != 0) {
            bottomProgress.setProgress(progress);
        }
    }

    /**
     * Builds the seek dialog on first use, shows it, fills in the times, a percentage and a
     * direction icon, then re-applies the controls.
     */
    @Override
    public void showProgressDialog(float scrollPercent, String nowTime, long seekTime, String totalTime, long totalTimmeDuration) {
        super.showProgressDialog(scrollPercent, nowTime, seekTime, totalTime, totalTimmeDuration);

        // The dialog and its views are inflated once and reused. dismissProgressDialog() dismisses it.
        if (progressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);

            durationProgress = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
            currentTimeText = (TextView) localView.findViewById(R.id.tv_current);
            durationText = (TextView) localView.findViewById(R.id.tv_duration);
            durationImageTip = (ImageView) localView.findViewById(R.id.duration_image_tip);

            progressDialog = createDialog(localView);
        }

        // show() is called only while hidden, since this runs for every gesture update.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        currentTimeText.setText(nowTime);

        // Shows the total time after a slash, beside currentTimeText.
        durationText.setText(" / " + totalTime);

        // A non-positive total gives 0; otherwise seekTime becomes a whole percentage of the
        // total, for example 45,000 of 180,000 gives 25.
        durationProgress.setProgress((int) totalTimmeDuration <= 0 ? 0 : (int) seekTime * 100 / (int) totalTimmeDuration);

        // A positive scrollPercent shows the forward icon; zero or negative shows the backward
        // icon.
        if (scrollPercent > 0) {
            durationImageTip.setBackgroundResource(R.drawable.jz_forward_icon);
        } else {
            durationImageTip.setBackgroundResource(R.drawable.jz_backward_icon);
        }

        refreshControlsAfterGesture();
    }

    /**
     * Shared by all three gesture dialogs: the window takes no focus and no touches, so the drag
     * keeps reaching the player underneath, and it sits centred at its content size.
     */
    public Dialog createDialog(View customView) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);

        dialog.setContentView(customView);

        Window window = dialog.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * Builds the volume dialog once, then shows the volume as a clamped percentage and re-applies
     * the controls.
     */
    @Override
    public void showVolumeDialog(float percent, int nowVolume) {
        super.showVolumeDialog(percent, nowVolume);

        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);

            volumeImage = (ImageView) localView.findViewById(R.id.volume_image_tip);
            volumeText = (TextView) localView.findViewById(R.id.tv_volume);
            volumeProgress = (ProgressBar) localView.findViewById(R.id.volume_progressbar);

            volumeDialog = createDialog(localView);
        }

        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        // The icon is picked from the raw value before clamping, so zero or below shows the muted
        // icon.
        if (nowVolume <= 0) {
            volumeImage.setBackgroundResource(R.drawable.jz_close_volume);
        } else {
            volumeImage.setBackgroundResource(R.drawable.jz_add_volume);
        }

        // Clamped to 0..100 for the text and bar, for example 130 shows 100%.
        if (nowVolume > 100) {
            nowVolume = 100;
        } else if (nowVolume < 0) {
            nowVolume = 0;
        }

        volumeText.setText(nowVolume + "%");

        volumeProgress.setProgress(nowVolume);

        refreshControlsAfterGesture();
    }

    /**
     * Same flow as the volume dialog, but with no icon change.
     */
    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        super.showBrightnessDialog(brightnessPercent);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);

            brightnessText = (TextView) localView.findViewById(R.id.tv_brightness);
            brightnessProgress = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);

            brightnessDialog = createDialog(localView);
        }

        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        // Clamped to 0..100, for example -5 shows 0%.
        if (brightnessPercent > 100) {
            brightnessPercent = 100;
        } else if (brightnessPercent < 0) {
            brightnessPercent = 0;
        }

        brightnessText.setText(brightnessPercent + "%");

        brightnessProgress.setProgress(brightnessPercent);

        refreshControlsAfterGesture();
    }

    /**
     * Invoked from onClick. onPlaybackStart fires only when currentState is 1.
     */
    public interface PlaybackListener {
        /**
         * onNext, onPrevious and onJumpFinish are called for clicks on nextButton, previousButton
         * and jumpFinishText in any state.
         */
        void onNext();

        void onPrevious();

        void onPlaybackStart();

        void onJumpFinish();
    }
}
