/*
 * Fills ten of HealthPocketFragment's view fields from its inflated layout and attaches debounced
 * click listeners to six views, each calling one of the fragment's click methods. unbind reverses
 * this by nulling the fields and removing every listener. A second unbind throws because target is
 * already null.
 */
package br.com.brisarix.saude.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.saude.view.CouponBePremiumView;
import br.com.brisarix.saude.view.CouponView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HealthPocketFragment_ViewBinding implements Unbinder {
   /**
    * Becomes null in unbind, which marks these bindings as cleared.
    */
   private HealthPocketFragment target;
   /**
    * These six views are held only so that unbind can remove their click listeners.
    */
   private View howToUseCardView;
   private View wantMyCardView;
   private View pharmacyButtonView;
   private View cardZoomButtonView;
   private View cardAccessButtonView;
   private View searchMedicinesView;

   public HealthPocketFragment_ViewBinding(final HealthPocketFragment target, View source) {
      this.target = target;
      // Each lookup fails with an exception naming the field if the id is missing or the view has
      // a different type, so the layout must contain all ten views.
      target.layoutCardBlockedContent = Utils.findRequiredViewAsType(source, R.id.layout_card_blocked_content, "field 'layoutCardBlockedContent'", LinearLayout.class);
      target.layoutCardUnblockedContent = Utils.findRequiredViewAsType(source, R.id.layout_card_unblocked_content, "field 'layoutCardUnblockedContent'", LinearLayout.class);
      target.texTotalDiscountLabel = Utils.findRequiredViewAsType(source, R.id.text_total_discount_label, "field 'texTotalDiscountLabel'", TextView.class);
      target.textTotalDiscount = Utils.findRequiredViewAsType(source, R.id.text_total_discount, "field 'textTotalDiscount'", TextView.class);
      target.layoutTotalDiscount = Utils.findRequiredViewAsType(source, R.id.layout_total_discount, "field 'layoutTotalDiscount'", LinearLayout.class);
      target.layoutEmptyTotalDiscount = Utils.findRequiredViewAsType(source, R.id.layout_empty_total_discount, "field 'layoutEmptyTotalDiscount'", LinearLayout.class);
      target.layoutCouponsContainer = Utils.findRequiredViewAsType(source, R.id.layout_coupons_container, "field 'layoutCouponsContainer'", RelativeLayout.class);
      target.recyclerCoupons = Utils.findRequiredViewAsType(source, R.id.recycler_coupons, "field 'recyclerCoupons'", RecyclerView.class);
      target.mCouponBePremiumView = Utils.findRequiredViewAsType(source, R.id.coupon_be_premium_view, "field 'mCouponBePremiumView'", CouponBePremiumView.class);
      target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", CouponView.class);
      // Views used only for clicks are looked up without a type cast, because nothing but the
      // listener is needed.
      View view = Utils.findRequiredView(source, R.id.layout_how_to_use_card, "method 'onLayoutHowToUseCardClick'");
      this.howToUseCardView = view;
      // The listener calls into the captured target, so it keeps the fragment reachable until
      // unbind removes it.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onLayoutHowToUseCardClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.layout_want_my_card, "method 'onLayoutWantMyCardClick'");
      this.wantMyCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onLayoutWantMyCardClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_pharmacy, "method 'onBtnPharmacyClick'");
      this.pharmacyButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtnPharmacyClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_card_zoom, "method 'onBtnCardZoomClick'");
      this.cardZoomButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtnCardZoomClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_card_access, "method 'onBtnCardAccessClick'");
      this.cardAccessButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onBtnCardAccessClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.image_search_medicines, "method 'onImageSearchMedicinesClick'");
      this.searchMedicinesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onImageSearchMedicinesClick();
         }
      });
   }

   @Override
   public void unbind() {
      HealthPocketFragment boundTarget = this.target;
      if (boundTarget != null) {
         // target is cleared before the fields, so a repeated call reaches the
         // IllegalStateException.
         this.target = null;
         boundTarget.layoutCardBlockedContent = null;
         boundTarget.layoutCardUnblockedContent = null;
         boundTarget.texTotalDiscountLabel = null;
         boundTarget.textTotalDiscount = null;
         boundTarget.layoutTotalDiscount = null;
         boundTarget.layoutEmptyTotalDiscount = null;
         boundTarget.layoutCouponsContainer = null;
         boundTarget.recyclerCoupons = null;
         boundTarget.mCouponBePremiumView = null;
         boundTarget.mCouponView = null;
         // Each listener is removed before its view reference is dropped, so none of the six views
         // keeps calling into the fragment.
         this.howToUseCardView.setOnClickListener(null);
         this.howToUseCardView = null;
         this.wantMyCardView.setOnClickListener(null);
         this.wantMyCardView = null;
         this.pharmacyButtonView.setOnClickListener(null);
         this.pharmacyButtonView = null;
         this.cardZoomButtonView.setOnClickListener(null);
         this.cardZoomButtonView = null;
         this.cardAccessButtonView.setOnClickListener(null);
         this.cardAccessButtonView = null;
         this.searchMedicinesView.setOnClickListener(null);
         this.searchMedicinesView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
