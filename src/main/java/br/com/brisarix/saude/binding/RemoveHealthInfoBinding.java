/*
 * Shows a MedicalRecordItem's text in a LinearLayout row that also holds a remove_health_info
 * ImageView. setItem stores the item without observing it, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings then writes item.getText() into textView, or
 * null when no item is set.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.brisarix.tim.saude.R;

public class RemoveHealthInfoBinding extends MedicalRecordItemImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // remove_health_info has no bound expression, so its id places it at index 2 of the
        // mapBindings array, from where it is passed to the base constructor.
        sViewsWithIds.put(R.id.remove_health_info, 2);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView textView;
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
    public RemoveHealthInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: the LinearLayout container at 0, textView at 1 and the remove
        // image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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

    private RemoveHealthInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means the item's internal changes are not observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    public void setItem(@Nullable final br.com.brisarix.saude.model.MedicalRecordItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock so a setItem racing with this pass sets bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetText = null;
        br.com.brisarix.saude.model.MedicalRecordItem Item = this.item;
        // Either 0x1 or 0x2 refreshes the text. For example, the constructor's invalidateAll
        // leaves 0x2, and 0x2 & 0x3 is nonzero, so the first pass writes the text even while item
        // is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.getText()
            itemGetText = (Item != null) ? Item.getText() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemGetText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
