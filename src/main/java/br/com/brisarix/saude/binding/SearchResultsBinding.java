/*
 * Binds a search results layout that has no data variables, so the binding only maps views by id
 * and hands them to the base class. Each bind pass just clears the dirty flag.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchResultsBinding extends SearchResultsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Each id maps to its slot; slot 0 is the root LinearLayout, which has no id entry.
        sViewIds = new SparseIntArray();
        sViewIds.put(br.com.brisarix.tim.saude.R.id.loading_view, 1);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.layout_no_search_results_found, 2);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.search_results_header, 3);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.search_results_query_prefix, 4);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.search_results_query, 5);
        sViewIds.put(br.com.brisarix.tim.saude.R.id.medicine_search_recycler, 6);
    }
    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public SearchResultsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private SearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayout exposed as rootLayout is slot 2, the view with id
        // layout_no_search_results_found, not the outer LinearLayout held in mRootLayout.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (br.com.brisarix.library.view.LoadingView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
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
                // Bit 0x1 is the only flag, so invalidateAll simply marks the binding pending.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view is written; clearing the flag is all that makes hasPendingBindings return false
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
