/*
 * Wires the training video screen's player, counter text and jump/finish label into the activity,
 * and routes clicks on that label and on the close image to the activity's handlers.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.saude.view.LessonVideoPlayerView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrainingVideoActivity_ViewBinding implements Unbinder {
  private TrainingVideoActivity target;

  /**
   * Click views are kept here so unbind can detach their listeners; the close image has no field
   * on the activity, so this is its only reference.
   */
  private View textJumpFinishView;

  private View imageCloseView;

  public TrainingVideoActivity_ViewBinding(final TrainingVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", LessonVideoPlayerView.class);
    target.textCurrentTotalVideo = Utils.findRequiredViewAsType(source, R.id.text_video_count, "field 'textCurrentTotalVideo'", TextView.class);
    // The view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.text_jump_finish, "field 'textJumpFinish' and method 'buttonJumpFinishClick'");
    target.textJumpFinish = Utils.castView(view, R.id.text_jump_finish, "field 'textJumpFinish'", TextView.class);
    textJumpFinishView = view;
    // Debouncing listeners ignore a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonJumpFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'imageCloseClick'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imageCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainingVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.textCurrentTotalVideo = null;
    target.textJumpFinish = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    textJumpFinishView.setOnClickListener(null);
    textJumpFinishView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
