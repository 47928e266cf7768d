/*
 * Binds CouponView to its inflated layout. The code text view is looked up, cast to TextView and
 * stored in the target's field. The shadow and the website button get debounced click listeners
 * that forward to the target's handlers. unbind clears the field and both listeners, and it throws
 * if the bindings were already cleared.
 */
package br.com.brisarix.saude.view;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponView_ViewBinding implements Unbinder {
  private CouponView target;

  private View shadowBottomView;

  private View goToWebsiteButton;

  public CouponView_ViewBinding(final CouponView target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.mTextCouponCode = Utils.findRequiredViewAsType(source, R.id.text_coupon_code, "field 'mTextCouponCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_shadow_bottom_top, "method 'onShadowBottomClick'");
    // The click-only views are kept here solely so unbind can detach their listeners.
    shadowBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShadowBottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_website, "method 'buttonGoToWebsiteClick'");
    goToWebsiteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonGoToWebsiteClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponView target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching the
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCouponCode = null;

    shadowBottomView.setOnClickListener(null);
    shadowBottomView = null;
    goToWebsiteButton.setOnClickListener(null);
    goToWebsiteButton = null;
  }
}
