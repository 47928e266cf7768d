/*
 * Plays a category's videos one at a time, starting from the position passed in the intent. The
 * player's callbacks and a jump/finish label drive the next, previous and jump actions. The shared
 * state is category and videoPosition. Each move releases the players, shifts videoPosition and
 * calls bindCurrentVideo, which refreshes the counter text, sets up the player and loads the
 * thumbnail. On the last video the label opens the finish screen instead of advancing.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.saude.model.MyHealthCategory;
import br.com.brisarix.saude.model.MyHealthVideos;
import br.com.brisarix.saude.view.LessonVideoPlayerView;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import cn.jzvd.JZVideoPlayer;

public class TrainingVideoActivity extends BaseActivity implements LessonVideoPlayerView.PlaybackListener {

  //region View injections
  @BindView(R.id.video_player)
  LessonVideoPlayerView videoPlayer;
  @BindView(R.id.text_video_count)
  TextView textCurrentTotalVideo;
  @BindView(R.id.text_jump_finish)
  TextView textJumpFinish;
  //endregion

  private MyHealthCategory category;
  /**
   * Zero-based index into the category's video list; the counter shows it plus one.
   */
  private int videoPosition;
  private String currentTotalText;

  /**
   * For a list of 5 at position 0, the counter text is built from "1" and "5". The same text is
   * passed into the player setup, so it must be set before playVideoAt runs.
   */
  private void bindCurrentVideo() {

    currentTotalText = getString(R.string.category_videos_current_total, String.valueOf(videoPosition + 1), String.valueOf(category.getMyHealthVideosList().size()));
    textCurrentTotalVideo.setText(currentTotalText);

    playVideoAt(videoPosition);
    Picasso.with(this).load(category.getMyHealthVideosList().get(videoPosition).getImageUrl()).into(videoPlayer.thumbImage);
  }

  private void playVideoAt(int position) {
    // The first check wins, so a single-video list takes this branch and shows the jump-start
    // label, never the finish label.
    if (position == 0) {

      videoPlayer.setUp(category.getMyHealthVideosList().get(position).getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, true, false, true, currentTotalText, getString(R.string.category_jump_start), this);

      textJumpFinish.setText(getString(R.string.category_jump_start));
      textJumpFinish.setVisibility(View.VISIBLE);

    } else if (position == category.getMyHealthVideosList().size() - 1) {

      videoPlayer.setUp(category.getMyHealthVideosList().get(position).getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, false, true, true, currentTotalText, getString(R.string.category_finish), this);

      textJumpFinish.setText(getString(R.string.category_finish));
      textJumpFinish.setVisibility(View.VISIBLE);

    } else {

      // Middle videos get an empty label, and the label view is hidden.
      videoPlayer.setUp(category.getMyHealthVideosList().get(position).getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, true, true, false, currentTotalText, "", this);
      textJumpFinish.setVisibility(View.GONE);
    }
  }

  @Override
  public void onNext() {

    // Only moving forward clears the saved progress of the video being left; going back keeps it.
    JZVideoPlayer.clearSavedProgress(this, category.getMyHealthVideosList().get(videoPosition).getVideoUrl());
    JZVideoPlayer.releaseAllVideos();

    videoPosition++;

    bindCurrentVideo();

  }

  @Override
  public void onPrevious() {

    JZVideoPlayer.releaseAllVideos();

    videoPosition--;
    bindCurrentVideo();
  }

  @Override
  public void onJumpFinish() {
    buttonJumpFinishClick();
  }

  @Override
  public void onPlaybackStart() {
  }

  @Override
  public void onBackPressed() {
    // When backPress returns true the player has consumed the press, so the activity stays open.
    if (JZVideoPlayer.backPress()) {
      return;
    }

    supportFinishAfterTransition();
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setContentView(R.layout.activity_training_video);
    ButterKnife.bind(this);
    setEventBusEnabled(false);

    // Without extras, category stays null while bindCurrentVideo reads it, so callers must supply
    // the category extra; the position defaults to 0.
    if (getIntent().getExtras() != null) {
      category = getIntent().getExtras().getParcelable("EXTRA_SECTION_ID");
      videoPosition = getIntent().getExtras().getInt("EXTRA_VIDEO_POSITION", 0);
    }

    bindCurrentVideo();
  }

  @Override
  protected void onPause() {
    // Releasing here stops playback whenever the screen leaves the foreground.
    JZVideoPlayer.releaseAllVideos();
    super.onPause();
  }

  //region View listeners
  @OnClick(R.id.image_close)
  public void imageCloseClick() {
    finish();
  }

  @OnClick(R.id.text_jump_finish)
  public void buttonJumpFinishClick() {

    // On the last video the label finishes the training. Anywhere else it behaves like next, so at
    // position 0 the jump-start label simply advances one video.
    if (videoPosition == category.getMyHealthVideosList().size() - 1) {

      // LIMPA FLAGS FULLSCREEN
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      Intent intent = new Intent(this, FinishTrainingActivity.class);
      intent.putExtra("EXTRA_CATEGORY_TITLE", category.getTitle());
      startActivity(intent);

    } else {
      onNext();
    }
  }
  //endregion

}
