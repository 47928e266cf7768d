/*
 * Shows a MedicalRecordItem's text in a single TextView. setItem stores the item in the inherited
 * medicalRecord field, sets dirty bit 0x1 and requests a rebind. executeBindings then copies
 * item.getText() into titleView, or null when no item is set. The item is not registered for
 * observation, so later changes inside it show up only after setItem or invalidateAll runs again.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MedicalRecordItemTextBinding extends MedicalRecordItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 item, 0x2 everything
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 11 is the item. Other ids return false.
        if (11 == variableId) {
            setItem((br.com.brisarix.saude.model.MedicalRecordItem) variable);
        } else {
            variableSet = false;
        }return variableSet;
    }

    /**
     * Used for inflating view
     * @param bindingComponent The binding component to use.
     * @param root The root view for this binding must not be null.
     */
    public MedicalRecordItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 1 view, the TextView at index 0, which the private constructor passes
        // to the base as titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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

    private MedicalRecordItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed; onFieldChange accordingly returns
        // false for every call.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]);
        this.titleView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    public void setItem(@Nullable final br.com.brisarix.saude.model.MedicalRecordItem Item) {
        this.medicalRecord = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and reset the flags under the lock before touching views, so a concurrent setItem
        // is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetText = null;
        br.com.brisarix.saude.model.MedicalRecordItem Item = this.medicalRecord;
        // Bit 0x1 (new item) and bit 0x2 (invalidateAll) both refresh the text. For example, after
        // setItem the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.getText()
            itemGetText = (Item != null) ? Item.getText() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemGetText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
