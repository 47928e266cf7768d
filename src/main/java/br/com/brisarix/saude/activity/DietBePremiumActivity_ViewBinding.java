/*
 * Connects DietBePremiumActivity to its layout. The constructor looks up each view by ID, assigns
 * the activity's bound fields and attaches debouncing click listeners that forward to the
 * activity's handlers. Views that only carry a click handler are looked up but not stored in the
 * activity. Every clickable view is also kept here so unbind can detach its listener, and unbind
 * then clears the activity's fields and may run only once.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DietBePremiumActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private DietBePremiumActivity target;

  /**
   * These clickable views are kept only so unbind can detach their listeners.
   */
  private View backgroundImageView;

  private View icCloseImageView;

  private View continueButton;

  private View playVideoImageView;

  private View wantToBePremiumButton;

  private View detailContinueButton;

  public DietBePremiumActivity_ViewBinding(final DietBePremiumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the view is absent or of
    // another type, so a layout mismatch shows up at bind time.
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_detail_layout, "field 'detailLayout'", RelativeLayout.class);
    target.mDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_detail_loading_view, "field 'mDetailLoadingView'", LoadingView.class);
    target.mDetailBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_detail_background_layout, "field 'mDetailBackgroundLayout'", RelativeLayout.class);
    // The background image is both a field and a click target, so it is found once, cast
    // separately and given the same play-video handler as the play icon.
    view = Utils.findRequiredView(source, R.id.activity_diet_be_premium_background_image_view, "field 'mDetailBackgroundImageView' and method 'onPlayVideoClick'");
    target.mDetailBackgroundImageView = Utils.castView(view, R.id.activity_diet_be_premium_background_image_view, "field 'mDetailBackgroundImageView'", ImageView.class);
    backgroundImageView = view;
    // DebouncingOnClickListener suppresses a rapid second click, so a double tap does not start
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    target.mDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_detail_bottom_layout, "field 'mDetailBottomLayout'", LinearLayout.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_full_screen_layout, "field 'fullLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_diet_be_premium_ic_close_image_view, "field 'icCloseImageView' and method 'onIcCloseImageViewClick'");
    target.icCloseImageView = Utils.castView(view, R.id.activity_diet_be_premium_ic_close_image_view, "field 'icCloseImageView'", ImageView.class);
    icCloseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIcCloseImageViewClick();
      }
    });
    target.dietBePremiumWantBePremiumButton = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_want_to_be_premium_button, "field 'dietBePremiumWantBePremiumButton'", TextView.class);
    target.dietBePremiumDetailTitle = Utils.findRequiredViewAsType(source, R.id.activity_diet_be_premium_detail_title, "field 'dietBePremiumDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_diet_be_premium_continue_button, "field 'dietBePremiumContinueButton' and method 'onContinueButtonClick'");
    target.dietBePremiumContinueButton = Utils.castView(view, R.id.activity_diet_be_premium_continue_button, "field 'dietBePremiumContinueButton'", TextView.class);
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
    // Bound for its click only; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.activity_diet_be_premium_play_video_image_view, "method 'onPlayVideoClick'");
    playVideoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideoClick();
      }
    });
    // This ID differs from the one bound to dietBePremiumWantBePremiumButton, so this listener
    // sits on a separate view.
    view = Utils.findRequiredView(source, R.id.diet_be_premium_detail_want_to_be_premium_button, "method 'onWantBePremiumButtonClick'");
    wantToBePremiumButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWantBePremiumButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_diet_be_premium_detail_continue_button, "method 'onAlreadyPremiumClick'");
    detailContinueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlreadyPremiumClick();
      }
    });
  }

  @Override
  public void unbind() {
    DietBePremiumActivity target = this.target;
    // A second call stops here instead of dereferencing listener views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the layout be released together with the activity.
    target.detailLayout = null;
    target.mDetailLoadingView = null;
    target.mDetailBackgroundLayout = null;
    target.mDetailBackgroundImageView = null;
    target.mDetailBottomLayout = null;
    target.fullLayout = null;
    target.icCloseImageView = null;
    target.dietBePremiumWantBePremiumButton = null;
    target.dietBePremiumDetailTitle = null;
    target.dietBePremiumContinueButton = null;

    // Each listener captures the final target, so detaching the listeners removes the views'
    // references back to the activity.
    backgroundImageView.setOnClickListener(null);
    backgroundImageView = null;
    icCloseImageView.setOnClickListener(null);
    icCloseImageView = null;
    continueButton.setOnClickListener(null);
    continueButton = null;
    playVideoImageView.setOnClickListener(null);
    playVideoImageView = null;
    wantToBePremiumButton.setOnClickListener(null);
    wantToBePremiumButton = null;
    detailContinueButton.setOnClickListener(null);
    detailContinueButton = null;
  }
}
