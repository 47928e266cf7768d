/*
 * Binds an Integer count to a label that reads as the number followed by a singular or plural
 * noun. setCount stores the value and marks bit 0x1, and invalidateAll marks 0x2. executeBindings
 * takes and clears the bits under the lock and, if either was set, rebuilds the label text.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.tim.saude.R;

public class SearchResultsBindingImpl extends CounterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title comes from an id (slot 2); slot 0 is the root and slot 1 is the tagged
        // count label, whose tag the constructor clears.
        sViewsWithIds.put(R.id.search_results_title, 2);
    }
    // views
    private final android.widget.LinearLayout resultsLayout;

    public SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.resultsLayout = (android.widget.LinearLayout) bindings[0];
        this.resultsLayout.setTag(null);
        this.countLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 27 is the only accepted variable; a non-Integer value fails the cast, and any other
        // id returns false.
        if (27 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCount(Integer Count) {
        // The count is stored before the bit is set, so a pass that already took the flags still
        // leaves this change pending.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 is enough to trigger a full rebuild, because the label code tests the
            // 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean countIsNull = false;
        java.lang.Integer count = this.mCount;
        java.lang.String countIsNull1 = null;
        boolean countGreaterThan1 = false;
        boolean pluralSuffix = true;

        if ((dirtyFlags & 0x3L) != 0) {
            // Bit 0x10 on the local copy marks a non-null count; it is the only derived bit read
            // again, and it gates the comparison below.
            countIsNull = (count) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(countIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // Runs only for a non-null count. For example, 1 gives false and 2 gives true, so
                // 0 and 1 take the singular form.
                countGreaterThan1 = (androidx.databinding.ViewDataBinding.safeUnbox(count)) > (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // a missing count takes the plural suffix
                if (!countIsNull) {
                    pluralSuffix = countGreaterThan1;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(pluralSuffix) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Worked cases: 1 gives "1 apresentação", 0 gives "0 apresentação", and 5 gives "5
                // apresentações".
                if (pluralSuffix) {
                    countIsNull1 =count + " apresentações";
                }
                else {
                    countIsNull1 =count + " apresentação";
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The label is written whenever 0x1 or 0x2 was set, even if the count value itself is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countLabel, countIsNull1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
