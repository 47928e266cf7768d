/*
 * Wires CouponBePremiumView to its inflated children. The constructor looks up three required
 * views, stores the shadow view in the target's field, and attaches click listeners that forward
 * to the target's handler methods. unbind reverses this by clearing the target's field and each
 * listener. It works only once, because it nulls target and throws on a second call.
 */
package br.com.brisarix.saude.view;

import android.view.View;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponBePremiumView_ViewBinding implements Unbinder {
  private CouponBePremiumView target;

  private View shadowBottomView;

  private View wantToBePremiumButton;

  private View alreadyPremiumText;

  public CouponBePremiumView_ViewBinding(final CouponBePremiumView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and puts the description string in its message.
    // A layout without this view therefore fails at bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.view_shadow_bottom_top, "field 'viewShadowBottomTop' and method 'onShadowBottomClick'");
    target.viewShadowBottomTop = view;
    shadowBottomView = view;
    // A debounced listener. Once a debounced click is being handled, further clicks are ignored
    // until the main thread has processed it, so one tap dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowBottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_want_to_be_premium, "method 'buttonWantToBePremiumClick'");
    wantToBePremiumButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonWantToBePremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_already_premium, "method 'textAlreadyPremiumClick'");
    alreadyPremiumText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textAlreadyPremiumClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponBePremiumView target = this.target;
    // target doubles as the already-unbound marker, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewShadowBottomTop = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous classes that point at the target.
    shadowBottomView.setOnClickListener(null);
    shadowBottomView = null;
    wantToBePremiumButton.setOnClickListener(null);
    wantToBePremiumButton = null;
    alreadyPremiumText.setOnClickListener(null);
    alreadyPremiumText = null;
  }
}
