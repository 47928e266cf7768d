/*
 * Renders a MedicineVariation's name, and a price line built from its lowest price, into two text
 * views. setVariation sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock and rewrites both texts when either bit is set. The variation is
 * never registered as an observed object, so only a new setVariation call refreshes the row.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import br.com.brisarix.saude.model.MedicineVariation;

public class MedicineVariationBindingImpl extends MedicineVariationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final TextView nameView;
  private final TextView priceView;

  // variables
  private long mDirtyFlags = -1L;

  public MedicineVariationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the container root, 1 the name view and 2 the price view.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MedicineVariationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observed slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[0]);
    this.container.setTag(null);
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag(null);
    this.priceView = (TextView) bindings[2];
    this.priceView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // This is the same id that setVariation announces through notifyPropertyChanged.
    if (26 == variableId) {
      setVariation((MedicineVariation) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVariation(MedicineVariation Variation) {
    this.mVariation = Variation;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MedicineVariation variation = mVariation;
    java.lang.Float variationLowestPrice = null;
    java.lang.String formatTextVariationLowestPrice = null;
    java.lang.String variationName = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null variation leaves both the name and the lowest price null, and the null price is
      // still passed to formatCurrency.
      if (variation != null) {
        // read variation.lowestPrice
        variationLowestPrice = variation.getLowestPrice();
        // read variation.name
        variationName = variation.getName();
      }

      // read ("A partir de ") + (FormatUtils.formatCurrency(variation.lowestPrice))
      formatTextVariationLowestPrice = (TEXT_VARIATION_LOWEST_PRICE_AND23) + (br.com.brisarix.saude.helpers.FormatUtils.formatCurrency(variationLowestPrice));
    }
    // Both texts share mask 0x3, so any change rewrites them together. The price text is the
    // prefix followed by whatever formatCurrency returns for the lowest price.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, variationName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, formatTextVariationLowestPrice);
    }
  }
  private static final String TEXT_VARIATION_LOWEST_PRICE_AND23 = ("A partir de ");
}
