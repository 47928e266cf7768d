/*
 * Shows a diet video full screen in a JZ player with its own layout, a play or replay start icon
 * and a listener that hears back clicks and playback completion. startWithUrl and startFullscreen
 * attach a new player to the activity's content view; its setUp stores the listener and the static
 * autoPlay and isReplay flags, which startFullscreen reads next.
 */
package br.com.brisarix.saude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import br.com.brisarix.tim.saude.R;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.util.LinkedHashMap;

public class DietVideoPlayerView extends JZVideoPlayerStandard {

    private PlayerActionListener listener;
    /**
     * Static, so shared by all instances; a setUp call without extras keeps the previous values.
     */
    private static boolean autoPlay;
    private static boolean isReplay;

    public interface PlayerActionListener {
        void onPlayRequested();

        void onBackPressed2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_diet_video_player;
    }

    public DietVideoPlayerView(Context context) {
        super(context);
    }

    public DietVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // These are static fields of JZVideoPlayer, so these settings reach every player, not only
        // this one.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        JZVideoPlayer.ACTION_BAR_EXIST = false;
        JZVideoPlayer.TOOL_BAR_EXIST = false;
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        // Optional extras: listener, auto-play flag, replay flag
        if (objects.length > 0) {
            listener = (PlayerActionListener) objects[0];
            autoPlay = (boolean) objects[1];
            isReplay = (boolean) objects[2];
        }
        if (isReplay) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
        }
    }

    public static void startWithUrl(Context context, Class full, String url, Object... objects) {
        // Wraps the URL in a one-entry map that is passed as data source 0.
        LinkedHashMap map = new LinkedHashMap();
        map.put("URL_KEY_DEFAULT", url);
        DietVideoPlayerView.startFullscreen(context, full, new Object[]{map}, 0, objects);
    }

    public static void startFullscreen(Context context, Class fullClass, Object[] dataSourceObjects, int defaultUrlMapIndex, Object... optionObject) {
        JZVideoPlayer.hideSupportActionBar(context);
        JZUtils.setRequestedOrientation(context, JZVideoPlayer.FULLSCREEN_ORIENTATION);
        ViewGroup vg = (ViewGroup) JZUtils.scanForActivity(context).findViewById(android.R.id.content);
        // Removing an earlier view with the fullscreen id keeps one fullscreen player in the
        // content view.
        View old = vg.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vg.removeView(old);
        }
        try {
            // fullClass needs a public constructor taking only a Context and must be a
            // JZVideoPlayer; any failure is printed and swallowed, so the caller gets no error.
            JZVideoPlayer v = (JZVideoPlayer) fullClass.getConstructor(Context.class).newInstance(context);
            v.setId(R.id.jz_fullscreen_id);
            // The player fills the content view.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            vg.addView(v, lp);
            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.start_fullscreen);
            v.setAnimation(fadeIn);
            v.setUp(dataSourceObjects, defaultUrlMapIndex, JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, optionObject);
            JZVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            // autoPlay is read after v.setUp, so the flag just passed in optionObject decides
            // whether the start button is clicked.
            if (autoPlay) {
                v.startButton.performClick();
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back) {
            listener.onBackPressed2();
        }

    }

    @Override
    public void onStateAutoComplete() {
        // Replaces the library's completion handling without calling super: the UI goes to its
        // cleared playing state and the control auto-hide timer is stopped.
        changeUiToPlayingClear();
        cancelDismissControlViewTimer();
        // The listener is told only after changeUiToPlayingClear() and cancelDismissControlViewTimer() have run.
        listener.onPlayRequested();
    }
}
