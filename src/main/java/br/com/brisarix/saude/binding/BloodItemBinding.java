/*
 * Binds one BloodItem to a row whose text view shows the item's name, with a background drawable
 * and text colour chosen by whether the item is selected. setBloodItem and invalidateAll set bits
 * in a dirty-flag word and ask the data-binding framework for a rebind. executeBindings later
 * copies and clears those flags under the object's lock, and writes the view only when bit 1 or
 * bit 2 is set. The framework's setVariable call with id 2 is routed to setBloodItem.
 */
package br.com.brisarix.saude.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.brisarix.saude.model.BloodItem;
import br.com.brisarix.tim.saude.R;

public class BloodItemBinding extends BloodItemBaseBinding {

    /**
     * Both tables stay null because this layout has no included layouts and no views looked up by
     * id, so mapBindings fills its slots from tagged views only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views

    private final RelativeLayout containerLayout;

    private final TextView bloodTypeView;

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation. Starting at -1, with all bits set,
     * makes the first executeBindings write every view. The word is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for a 2-slot array from the inflated root, with the container in slot 0 and
     * the blood-type text view in slot 1, then hands it to the private constructor.
     */
    public BloodItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts; any other id returns false so the caller
        // knows it was not taken. A value that is not a BloodItem fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setBloodItem((BloodItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, that is, from construction or a setter call until
            // the next executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced. Bit 2 alone passes the mask-3
            // test in executeBindings, so every bound view is rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private BloodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: changes made inside the BloodItem reach the view only through
        // setBloodItem or invalidateAll.
        super(bindingComponent, root, 0);
        this.containerLayout = (RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings matched, leaving the
        // views' tags free.
        this.containerLayout.setTag(null);
        this.bloodTypeView = (TextView) bindings[1];
        this.bloodTypeView.setTag(null);
        setRootTag(root);
        // Runs last so that the first bind sees both view fields already assigned.
        invalidateAll();
    }

    public void setBloodItem(BloodItem bloodItem) {
        // The field is stored before the dirty bit is set, so a rebind triggered by the flag reads
        // the new item.
        this.bloodItem = bloodItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter call that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BloodItem bloodItem = this.bloodItem;
        String bloodItemName = null;
        boolean bloodItemIsSelected = false;
        Drawable bloodItemBloodTypeViewR2dBlood_type_background_onBloodTypeViewR2dBlood_type_backgroundBloodTypeViewAndroidGetDrawableBloodItemBloodTypeViewR2dBlood_type_background_onBloodTypeViewR2dBlood_type_background = null;
        int bloodItemBloodTypeViewR2dColorTextColorSenaryBloodTypeViewR2dColorBloodTypeTextColor = 0;

        if ((dirtyFlags & 3L) != 0) {


            // A null item leaves the name null and selected false, so the view is cleared and uses
            // the unselected background and colour.
            if (bloodItem != null) {
                // read bloodItem.name
                bloodItemName = bloodItem.getName();
                // read bloodItem.selected
                bloodItemIsSelected = bloodItem.isSelected();
            }
            if ((dirtyFlags & 3L) != 0) {
                if (bloodItemIsSelected) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 16L;
                }
            }

                // read bloodItem.selected ? @drawable/blood_type_background_on : @drawable/blood_type_background
            bloodItemBloodTypeViewR2dBlood_type_background_onBloodTypeViewR2dBlood_type_backgroundBloodTypeViewAndroidGetDrawableBloodItemBloodTypeViewR2dBlood_type_background_onBloodTypeViewR2dBlood_type_background = getDrawableFromResource(bloodTypeView, bloodItemIsSelected ? R.drawable.blood_type_background_on : R.drawable.blood_type_background);
                // read bloodItem.selected ? @color/textColorSenary : @color/bloodTypeTextColor
            bloodItemBloodTypeViewR2dColorTextColorSenaryBloodTypeViewR2dColorBloodTypeTextColor = bloodItemIsSelected ? getColorFromResource(bloodTypeView, R.color.textColorSenary) : getColorFromResource(bloodTypeView, R.color.bloodTypeTextColor);
        }

        // Example: selected true gives blood_type_background_on with the textColorSenary colour,
        // and selected false gives blood_type_background with bloodTypeTextColor, both resolved
        // through the text view's resources. The three setters run together, so text, colour and
        // background always reflect the same item.
        if ((dirtyFlags & 3L) != 0) {
            ViewBindingAdapter.setBackground(this.bloodTypeView, bloodItemBloodTypeViewR2dBlood_type_background_onBloodTypeViewR2dBlood_type_backgroundBloodTypeViewAndroidGetDrawableBloodItemBloodTypeViewR2dBlood_type_background_onBloodTypeViewR2dBlood_type_background);
            TextViewBindingAdapter.setText(this.bloodTypeView, bloodItemName);
            this.bloodTypeView.setTextColor(bloodItemBloodTypeViewR2dColorTextColorSenaryBloodTypeViewR2dColorBloodTypeTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
