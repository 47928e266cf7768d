package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import br.com.brisarix.tim.saude.R;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Standard player in which topContainer, backButton, tinyBackImageView and mRetryLayout stay hidden in every screen mode.
 */
public class JZVideoPlayerStandardView extends JZVideoPlayerStandard {

    public JZVideoPlayerStandardView(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These fields are static on JZVideoPlayer, so every player instance sees these values, not just
        // this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        JZVideoPlayer.ACTION_BAR_EXIST = false;
        JZVideoPlayer.TOOL_BAR_EXIST = false;
    }

    @Override
    public void setUp(String title, int screen, Object... objects) {
        super.setUp(title, screen, objects);
        // Branches on currentScreen as set by super.setUp. Values 1 to 3 hide backButton and tinyBackImageView, and 3 also hides all seven
        // controls.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageResource(R.drawable.jz_shrink);
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.GONE);
        } else if (currentScreen == SCREEN_WINDOW_LIST) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.GONE);
        } else if (currentScreen == SCREEN_WINDOW_TINY) {
            backButton.setVisibility(View.GONE);
            tinyBackImageView.setVisibility(View.GONE);
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL) {
            // Mode 0 shows only the start button and the thumbnail.
            setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int topVisibility, int bottomVisibility, int startButtonVisibility, int loadingVisibility,
                  int thumbVisibility, int progressVisibility, int retryVisibility) {
        super.setAllControlsVisiblity(topVisibility, bottomVisibility, startButtonVisibility, loadingVisibility,
                thumbVisibility, progressVisibility, retryVisibility);
        // topVisibility and retryVisibility are passed only to super.setAllControlsVisiblity; this override ignores
        // them.
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(bottomVisibility);
        startButton.setVisibility(startButtonVisibility);
        loadingProgressBar.setVisibility(loadingVisibility);
        thumbImageView.setVisibility(thumbVisibility);
        bottomProgressBar.setVisibility(progressVisibility);
        backButton.setVisibility(GONE);
        tinyBackImageView.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
    }
}
