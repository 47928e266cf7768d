/*
 * Plays one video whose URL comes from the launching intent, using DietVideoPlayerView together
 * with JZVideoPlayer's static controls. onCreate binds the player view, reads the URL and starts
 * playback. onPause releases every video and sets the player up again with the URL, and onResume
 * asks JZVideoPlayer to continue. The player reports back through PlayerActionListener: its back
 * action finishes the activity and a play request repeats the setup.
 */
package br.com.brisarix.saude.activity;

import android.os.Bundle;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.view.DietVideoPlayerView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

public class DietVideoActivity extends BaseActivity implements DietVideoPlayerView.PlayerActionListener {

    @BindView(R.id.activity_diet_video_player)
    DietVideoPlayerView videoPlayer;

    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_video);
        ButterKnife.bind(this);
        videoUrl = getIntent().getExtras().getString("EXTRA_VIDEO_URL");
        startVideo();
    }
    private void startVideo(){
        // These are static JZVideoPlayer settings, so they apply to every player in the process,
        // not just this screen.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
        JZVideoPlayer.NORMAL_ORIENTATION = 0;
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
        DietVideoPlayerView.startWithUrl(this, DietVideoPlayerView.class, videoUrl, this, true, false);
    }
    @Override
    protected void onPause() {
        JZVideoPlayer.backPress();
        JZVideoPlayer.releaseAllVideos();
        // Rebuilds the player with the same URL but with the last two flags reversed from
        // startVideo, the same call onPlayRequested makes.
        DietVideoPlayerView.startWithUrl(this, DietVideoPlayerView.class, videoUrl, this, false, true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed2() {
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onPlayRequested() {
        JZVideoPlayer.releaseAllVideos();
        DietVideoPlayerView.startWithUrl(this, DietVideoPlayerView.class, videoUrl, this, false, true);
    }

}
