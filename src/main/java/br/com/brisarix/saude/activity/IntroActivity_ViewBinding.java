/*
 * Binds IntroActivity's four view fields and wires five views to its click handlers, keeping each
 * clicked view so unbind can detach its listener. The close image is both a field and a click
 * target, so it is looked up once and cast. The other click targets are only looked up. unbind
 * nulls the fields and listeners and throws if it is called twice.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  /**
   * These views are held only so unbind can remove their listeners; the activity's own fields do
   * not reference the discount, medical record, prevention or skip-text views.
   */
  private View imgCloseView;
  private View layoutIntroDiscountView;
  private View textIntroJumpView;
  private View layoutMedicalRecordView;
  private View layoutPreventionView;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView call serves both the field and the click method; castView then checks
    // that the view is an ImageView.
    target.mImgClose = Utils.castView(view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onImgCloseClick'"), R.id.img_close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap does not run two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgCloseClick();
      }
    });
    target.mTextIntroHeader = Utils.findRequiredViewAsType(source, R.id.text_intro_header, "field 'mTextIntroHeader'", TextView.class);
    target.mTextIntroMessage = Utils.findRequiredViewAsType(source, R.id.text_intro_message, "field 'mTextIntroMessage'", TextView.class);
    target.mLayoutIntroJump = Utils.findRequiredViewAsType(source, R.id.layout_intro_jump, "field 'mLayoutIntroJump'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_intro_discount, "method 'onLayoutIntroDiscountClick'");
    layoutIntroDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutIntroDiscountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_intro_jump, "method 'onTextJumpClick'");
    textIntroJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextJumpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_medical_record, "method 'onLayoutMedicalRecordClick'");
    layoutMedicalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutMedicalRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_prevention, "method 'onLayoutPreventionClick'");
    layoutPreventionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPreventionClick();
      }
    });
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mTextIntroHeader = null;
    target.mTextIntroMessage = null;
    target.mLayoutIntroJump = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity,
    // which nulling the fields above does not reach.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    layoutIntroDiscountView.setOnClickListener(null);
    layoutIntroDiscountView = null;
    textIntroJumpView.setOnClickListener(null);
    textIntroJumpView = null;
    layoutMedicalRecordView.setOnClickListener(null);
    layoutMedicalRecordView = null;
    layoutPreventionView.setOnClickListener(null);
    layoutPreventionView = null;
  }
}
