/*
 * Wires the pharmacy name, price, best-price mark and store button of an offer row onto the
 * adapter's ViewHolder, and clears them on unbind. A second unbind throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedicineOffersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineOffersAdapter.ViewHolder target;

  public MedicineOffersAdapter$ViewHolder_ViewBinding(MedicineOffersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing or the view is
    // not a TextView; the store button is also bound as a TextView.
    target.textOfferPharmacy = Utils.findRequiredViewAsType(source, R.id.text_offer_pharmacy, "field 'textOfferPharmacy'", TextView.class);
    target.textOfferPrice = Utils.findRequiredViewAsType(source, R.id.text_offer_price, "field 'textOfferPrice'", TextView.class);
    target.textMedicineOfferBestPrice = Utils.findRequiredViewAsType(source, R.id.text_medicine_offer_best_price, "field 'textMedicineOfferBestPrice'", TextView.class);
    target.btnStore = Utils.findRequiredViewAsType(source, R.id.btn_store, "field 'btnStore'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicineOffersAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields means a repeated call finds null and raises the
    // already-cleared error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOfferPharmacy = null;
    target.textOfferPrice = null;
    target.textMedicineOfferBestPrice = null;
    target.btnStore = null;
  }
}
