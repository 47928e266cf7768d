/*
 * Binds a header layout that has no data variables. The view map puts the root in slot 0 and the
 * four views found by id in slots 1 to 4, and each bind pass only clears the dirty flag.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HeaderTitleBinding extends HeaderTitleBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills; the constructor reads
        // slots 1 to 4 back in the order the base class expects.
        sViewIds = new SparseIntArray();
        sViewIds.put(br.com.brisarix.tim.saude.R.id.header_title_layou, 1);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.header_title, 2);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.header_text, 3);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.header_search, 4);
    }

    private long mDirtyFlags = -1L;

    public HeaderTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total slot count: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private HeaderTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing; the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
                // Bit 0x1 is the only flag, because there are no variables to mark dirty on their
                // own.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; the pass only resets the flags so that
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
