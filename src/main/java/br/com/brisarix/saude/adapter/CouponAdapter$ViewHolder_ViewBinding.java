/*
 * Connects the logo, discount text and see-coupon button of a coupon row to
 * CouponAdapter.ViewHolder fields and releases them again. The constructor finds each view by id
 * under the row's root and throws on a missing id or the wrong type. unbind nulls the fields and
 * throws if it is called a second time.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null in unbind, which is how a repeated unbind is detected.
   */
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imgLogo'", ImageView.class);
    target.textCouponDiscountValue = Utils.findRequiredViewAsType(source, R.id.text_coupon_discount_value, "field 'textCouponDiscountValue'", TextView.class);
    target.btnSeeCoupon = Utils.findRequiredViewAsType(source, R.id.btn_see_coupon, "field 'btnSeeCoupon'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.textCouponDiscountValue = null;
    target.btnSeeCoupon = null;
  }
}
