/*
 * Wires the container, name and address views of a pharmacy row onto the adapter's ViewHolder, and
 * nulls them on unbind. A second unbind throws.
 */
package br.com.brisarix.saude.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PharmacyFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PharmacyFilterAdapter.ViewHolder target;

  public PharmacyFilterAdapter$ViewHolder_ViewBinding(PharmacyFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw with the quoted field name if item_pharmacy_filter lacks the id or holds
    // another view type.
    target.container = Utils.findRequiredViewAsType(source, R.id.linear_container, "field 'container'", LinearLayout.class);
    target.textPharmacyName = Utils.findRequiredViewAsType(source, R.id.text_pharmacy_name, "field 'textPharmacyName'", TextView.class);
    target.textPharmacyAddress = Utils.findRequiredViewAsType(source, R.id.text_pharmacy_address, "field 'textPharmacyAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PharmacyFilterAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields, so a repeated unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.textPharmacyName = null;
    target.textPharmacyAddress = null;
  }
}
