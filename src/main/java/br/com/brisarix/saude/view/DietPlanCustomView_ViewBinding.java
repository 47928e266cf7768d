/*
 * Binds DietPlanCustomView to its layout. Eight children are looked up and stored in the target's
 * fields, and four of them also receive debounced click listeners. The change-diet label forwards
 * to onChangeDietClick. The start/continue layout, its image and its label all forward to
 * onStartContinueLayoutClick. The four clickable views are also kept here so unbind can detach
 * their listeners after nulling the eight target fields. unbind works once and throws on a second
 * call.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DietPlanCustomView_ViewBinding implements Unbinder {
  private DietPlanCustomView target;

  private View changeDietButton;

  private View startContinueLayout;

  private View startContinueImage;

  private View startContinueButton;

  public DietPlanCustomView_ViewBinding(final DietPlanCustomView target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step. It throws if the
    // id is missing or the view has another type, naming the field in the message.
    target.dietPlanProgressBar = Utils.findRequiredViewAsType(source, R.id.diet_plan_view_progress_bar, "field 'dietPlanProgressBar'", ProgressBar.class);
    target.dietPlanHeaderLayout = Utils.findRequiredViewAsType(source, R.id.diet_plan_view_header_layout, "field 'dietPlanHeaderLayout'", LinearLayout.class);
    target.dietPlanTitle = Utils.findRequiredViewAsType(source, R.id.diet_plan_view_title, "field 'dietPlanTitle'", TextView.class);
    target.dietPlanDetail = Utils.findRequiredViewAsType(source, R.id.diet_plan_view_detail, "field 'dietPlanDetail'", TextView.class);
    // A view that is both a field and a click target is found once. castView produces the typed
    // field, and the uncast View keeps the listener. The description names both uses, so a missing
    // id reports the field and the method.
    view = Utils.findRequiredView(source, R.id.diet_plan_view_change_diet_text_view_button, "field 'dietPlanChangeDietTextViewButton' and method 'onChangeDietClick'");
    target.dietPlanChangeDietTextViewButton = Utils.castView(view, R.id.diet_plan_view_change_diet_text_view_button, "field 'dietPlanChangeDietTextViewButton'", TextView.class);
    changeDietButton = view;
    // Debounced: while one debounced click is being handled, further clicks on any debounced view
    // are dropped until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeDietClick();
      }
    });
    // This is the first of three views wired to onStartContinueLayoutClick, so the layout, image
    // and label act as one button.
    view = Utils.findRequiredView(source, R.id.diet_plan_view_start_continue_layout, "field 'dietPlanStartContinueLayout' and method 'onStartContinueLayoutClick'");
    target.dietPlanStartContinueLayout = Utils.castView(view, R.id.diet_plan_view_start_continue_layout, "field 'dietPlanStartContinueLayout'", RelativeLayout.class);
    startContinueLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartContinueLayoutClick();
      }
    });
    // The image is both a click target and the field that show loads into with Picasso.
    view = Utils.findRequiredView(source, R.id.diet_plan_view_start_continue_image_view, "field 'dietPlanStartContinueImageView' and method 'onStartContinueLayoutClick'");
    target.dietPlanStartContinueImageView = Utils.castView(view, R.id.diet_plan_view_start_continue_image_view, "field 'dietPlanStartContinueImageView'", ImageView.class);
    startContinueImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartContinueLayoutClick();
      }
    });
    // The third view that forwards to onStartContinueLayoutClick.
    view = Utils.findRequiredView(source, R.id.diet_plan_view_start_continue_text_view_button, "field 'dietPlanStartContinueTextViewButton' and method 'onStartContinueLayoutClick'");
    target.dietPlanStartContinueTextViewButton = Utils.castView(view, R.id.diet_plan_view_start_continue_text_view_button, "field 'dietPlanStartContinueTextViewButton'", TextView.class);
    startContinueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartContinueLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and then nulled before anything else is cleared, so a second
    // call sees null and throws.
    DietPlanCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled, including the four that were also click targets.
    target.dietPlanProgressBar = null;
    target.dietPlanHeaderLayout = null;
    target.dietPlanTitle = null;
    target.dietPlanDetail = null;
    target.dietPlanChangeDietTextViewButton = null;
    target.dietPlanStartContinueLayout = null;
    target.dietPlanStartContinueImageView = null;
    target.dietPlanStartContinueTextViewButton = null;

    // Listeners are removed through the references kept here, because the target's fields are
    // already null at this point.
    changeDietButton.setOnClickListener(null);
    changeDietButton = null;
    startContinueLayout.setOnClickListener(null);
    startContinueLayout = null;
    startContinueImage.setOnClickListener(null);
    startContinueImage = null;
    startContinueButton.setOnClickListener(null);
    startContinueButton = null;
  }
}
