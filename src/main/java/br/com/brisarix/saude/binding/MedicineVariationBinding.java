/*
 * Declares the binding for one medicine variation row, exposing its container layout and holding
 * the MedicineVariation that a subclass renders as text.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.saude.model.MedicineVariation;

public abstract class MedicineVariationBinding extends ViewDataBinding {

  // views
  public final LinearLayout container;
  // variables
  protected MedicineVariation mVariation;

  protected MedicineVariationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

}
