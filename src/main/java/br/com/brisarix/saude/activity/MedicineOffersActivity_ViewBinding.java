/*
 * Connects MedicineOffersActivity to its layout. The constructor looks up each annotated view in
 * the source view, assigns it to the activity's field and attaches click listeners that call the
 * matching activity methods. Views that carry a click handler are also kept in this object's own
 * fields so unbind can detach their listeners later. unbind clears the activity's view fields and
 * the listeners; a second call throws.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class MedicineOffersActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MedicineOffersActivity target;

  /**
   * These view references are kept only so unbind can remove each listener from the same view
   * instance it was set on.
   */
  private View layoutFabShadowView;
  private View fabNewSearchView;
  private View fabReferenceView;
  private View fabSimilarView;
  private View fabGenericView;
  private View changeVariationView;
  private View btnCloseView;
  private View btnPremiumView;

  public MedicineOffersActivity_ViewBinding(MedicineOffersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutPremiumContentMessage = Utils.findRequiredViewAsType(source, R.id.layout_premium_content_message, "field 'mLayoutPremiumContentMessage'", RelativeLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    target.mLayoutMedicineOffersContent = Utils.findRequiredViewAsType(source, R.id.layout_medicine_offers_content, "field 'mLayoutMedicineOffersContent'", NestedScrollView.class);
    target.mTextOffersMedicine = Utils.findRequiredViewAsType(source, R.id.text_offers_medicine, "field 'mTextOffersMedicine'", TextView.class);
    target.mLayoutOffersQuantity = Utils.findRequiredViewAsType(source, R.id.layout_offers_quantity, "field 'mLayoutOffersQuantity'", LinearLayout.class);
    target.mTextMedicineOffersQuantity = Utils.findRequiredViewAsType(source, R.id.text_medicine_offers_quantity, "field 'mTextMedicineOffersQuantity'", TextView.class);
    target.mRecyclerMedicineOffers = Utils.findRequiredViewAsType(source, R.id.recycler_medicine_offers, "field 'mRecyclerMedicineOffers'", RecyclerView.class);

    // This id serves both a field and a click method, so the view is found once, cast for the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.layout_fab_shadow, "field 'mLayoutFabShadow' and method 'layoutFabShadowClick'");
    target.mLayoutFabShadow = Utils.castView(view, R.id.layout_fab_shadow, "field 'mLayoutFabShadow'", RelativeLayout.class);
    layoutFabShadowView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one, so a quick
    // double tap calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutFabShadowClick();
      }
    });

    target.mMultipleActions = Utils.findRequiredViewAsType(source, R.id.multiple_actions, "field 'mMultipleActions'", FloatingActionsMenu.class);

    // The floating menu buttons have no field in the activity; they are looked up only to attach
    // their click handlers.
    view = Utils.findRequiredView(source, R.id.fab_new_search, "method 'fabNewSearchClick'");
    fabNewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabNewSearchClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.fab_medicine_search_reference, "method 'fabMedicineSearchReferenceClick'");
    fabReferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabMedicineSearchReferenceClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.fab_medicine_search_similar, "method 'fabMedicineSearchSimilarClick'");
    fabSimilarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabMedicineSearchSimilarClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.fab_medicine_search_generic, "method 'fabMedicineSearchGenericClick'");
    fabGenericView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabMedicineSearchGenericClick();
      }
    });

    // Tapping the variation area calls the activity method that goes back to the variations list.
    view = Utils.findRequiredView(source, R.id.layout_change_medicine_variation, "method 'changeMedicineVariationClick'");
    changeVariationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMedicineVariationClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_close, "method 'btnCloseClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCloseClick();
      }
    });

    // The premium button's handler opens the premium screen from the activity.
    view = Utils.findRequiredView(source, R.id.btn_want_to_be_premium_now, "method 'btnWantToBePremiumNowClick'");
    btnPremiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWantToBePremiumNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    MedicineOffersActivity target = this.target;
    // Reading target into a local first lets its fields still be cleared after the instance field
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest so any later unbind reaches the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mLayoutPremiumContentMessage = null;
    target.mLoadingView = null;
    target.mLayoutMedicineOffersContent = null;
    target.mTextOffersMedicine = null;
    target.mLayoutOffersQuantity = null;
    target.mTextMedicineOffersQuantity = null;
    target.mRecyclerMedicineOffers = null;
    target.mLayoutFabShadow = null;
    target.mMultipleActions = null;

    // Listeners are removed so these views no longer reach the activity through their anonymous
    // handlers.
    layoutFabShadowView.setOnClickListener(null);
    layoutFabShadowView = null;
    fabNewSearchView.setOnClickListener(null);
    fabNewSearchView = null;
    fabReferenceView.setOnClickListener(null);
    fabReferenceView = null;
    fabSimilarView.setOnClickListener(null);
    fabSimilarView = null;
    fabGenericView.setOnClickListener(null);
    fabGenericView = null;
    changeVariationView.setOnClickListener(null);
    changeVariationView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPremiumView.setOnClickListener(null);
    btnPremiumView = null;
  }
}
