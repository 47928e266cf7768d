/*
 * Fills a medicine detail layout from one Medicine: name, factory, substance and a starting price.
 * setMedicine stores the medicine without observing it, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2. executeBindings reads the fields once under mask 0x3 and derives
 * visibilities for the factory, substance and offers containers. It adds branch bits to its local
 * flag copy and builds the price text only when bit 0x10 shows offers exist. All view writes then
 * happen together in the final 0x3 block.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.brisarix.tim.saude.R;

public class MedicineDetailBinding extends MedicineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // search_button carries no bound expression, so its id is mapped here to capture it at
        // index 8 of the mapBindings array for the base constructor.
        sViewsWithIds.put(R.id.search_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout nameContainer;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.LinearLayout factoryContainer;
    @NonNull
    private final android.widget.TextView factoryView;
    @NonNull
    private final android.widget.LinearLayout substanceContainer;
    @NonNull
    private final android.widget.RelativeLayout offersContainer;
    @NonNull
    private final android.widget.TextView priceView;
    // dirty bits: 0x1 medicine, 0x2 everything, 0x10 price text needed
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 14 is the medicine. Other ids return false.
        if (14 == variableId) {
            setMedicine((br.com.brisarix.saude.model.Medicine) variable);
        } else {
            variableSet = false;
        }return variableSet;
    }

    /**
     * Used for inflating view
     * @param bindingComponent The binding component to use.
     * @param root The root view for this binding must not be null.
     */
    public MedicineDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 9 slots: indices 0 to 7 hold the tagged views and index 8 holds
        // search_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private MedicineDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 8 (search button) and index 5 (substance) go to the base constructor. The base
        // keeps substance as a public field, so its tag is cleared below through this.substance.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]);
        this.nameContainer = (android.widget.LinearLayout) bindings[0];
        this.nameContainer.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.factoryContainer = (android.widget.LinearLayout) bindings[2];
        this.factoryContainer.setTag(null);
        this.factoryView = (android.widget.TextView) bindings[3];
        this.factoryView.setTag(null);
        this.substanceContainer = (android.widget.LinearLayout) bindings[4];
        this.substanceContainer.setTag(null);
        this.offersContainer = (android.widget.RelativeLayout) bindings[6];
        this.offersContainer.setTag(null);
        this.priceView = (android.widget.TextView) bindings[7];
        this.priceView.setTag(null);
        this.substance.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    public void setMedicine(@Nullable final br.com.brisarix.saude.model.Medicine Medicine) {
        this.medicine = Medicine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the shared flags atomically; the branch bits added below touch only
        // this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String medicineName = null;
        java.lang.String stringFormatFrom0LowestPrice = null;
        br.com.brisarix.saude.model.Medicine medicine = this.medicine;
        java.lang.String medicineSubstance = null;
        java.lang.String medicineFactory = null;
        int medicineOffersCount = 0;
        boolean mboolFactory = false;
        int medicineFactoryViewVISIBLEMedicineFactoryViewGONE = 0;
        boolean mboolSubstance = false;
        int medicineSubstanceContainerViewVISIBLEMedicineSubstanceContainerViewGONE = 0;
        boolean mboolOffersCount0 = false;
        int medicineOffersCount0ViewGONEViewVISIBLE = 0;
        java.lang.String stringFormatFrom0LowestPriceAPartirDe0 = null;
        // A null medicine gives null strings and an offers count of 0. Through the rules below,
        // that hides the factory, substance and offers containers and leaves the name text null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read medicine.name
            medicineName = (medicine != null) ? medicine.getName() : null;
            // read medicine.factory
            medicineFactory = (medicine != null) ? medicine.getFactory() : null;
            // read medicine.substance
            medicineSubstance = (medicine != null) ? medicine.getSubstance() : null;
            // read medicine.offersCount
            medicineOffersCount = (medicine != null) ? medicine.getOffersCount() : 0;


            // read (medicine.factory) != (null)
            mboolFactory = (medicineFactory) != (null);
            // A non-null factory adds 0x200 and a null one adds 0x100, to the local copy only, so
            // they influence just this pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if(mboolFactory) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read (medicine.factory) != (null) ? View.VISIBLE : View.GONE
            medicineFactoryViewVISIBLEMedicineFactoryViewGONE = ((mboolFactory) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            // read (medicine.substance) == (null)
            mboolSubstance = (medicineSubstance) == (null);
            // The test is inverted compared with factory: substance == null selects GONE. Both
            // rules still hide the container when the value is null.
            if ((dirtyFlags & 0x3L) != 0) {
                if(mboolSubstance) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read (medicine.substance) == (null) ? View.GONE : View.VISIBLE
            medicineSubstanceContainerViewVISIBLEMedicineSubstanceContainerViewGONE = ((mboolSubstance) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


            // read (medicine.offersCount) == (0)
            mboolOffersCount0 = (medicineOffersCount) == (0);
            // An offers count of 0 adds 0x20 and 0x800; any other count adds 0x10 and 0x400. Bit
            // 0x10 is the one tested below to decide whether the price string is built.
            if ((dirtyFlags & 0x3L) != 0) {
                if(mboolOffersCount0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }


            // read (medicine.offersCount) == (0) ? View.GONE : View.VISIBLE
            medicineOffersCount0ViewGONEViewVISIBLE = ((mboolOffersCount0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // For example, offersCount 3 sets 0x10, so the lowest price goes through
        // FormatUtils.formatCurrency and is prefixed with "A partir de ". offersCount 0 skips this
        // block and leaves the string null.
        if ((dirtyFlags & 0x10L) != 0) {
            // read br.com.brisarix.saude.helpers.FormatUtils.formatCurrency(medicine.lowestPrice)
            stringFormatFrom0LowestPrice = br.com.brisarix.saude.helpers.FormatUtils.formatCurrency((medicine != null) ? medicine.getLowestPrice() : null);

            // read "A partir de " + formatted lowest price
            stringFormatFrom0LowestPriceAPartirDe0 = "A partir de " + stringFormatFrom0LowestPrice;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, medicineName);
            // Visibility is applied to the containers rather than only to the value TextViews, so
            // each whole row is shown or hidden.
            this.factoryContainer.setVisibility(medicineFactoryViewVISIBLEMedicineFactoryViewGONE);
            TextViewBindingAdapter.setText(this.factoryView, medicineFactory);
            this.substanceContainer.setVisibility(medicineSubstanceContainerViewVISIBLEMedicineSubstanceContainerViewGONE);
            this.offersContainer.setVisibility(medicineOffersCount0ViewGONEViewVISIBLE);
            // With no offers the price text becomes an empty string instead of the null left by
            // the skipped branch; the offers container is GONE in that case anyway.
            TextViewBindingAdapter.setText(this.priceView, mboolOffersCount0 ? "" :  stringFormatFrom0LowestPriceAPartirDe0);
            TextViewBindingAdapter.setText(this.substance, medicineSubstance);
        }
    }

    /**
     * The medicine is never registered for observation, so there are no field changes to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
