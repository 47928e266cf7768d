/*
 * Binding for a list screen layout. The public constructor has mapBindings find the root and three
 * views with ids. The private constructor passes the loading view, content container and recycler
 * to ListLoadingBaseBinding with zero observed fields. With no variables, setVariable stores
 * nothing and onFieldChange never reports a change. The dirty flag only records whether
 * invalidateAll has run since the last executeBindings.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisarix.library.view.LoadingView;
import br.com.brisarix.tim.saude.R;

/**
 * Binding for a layout with no variables. It only maps a loading view, a content container and a
 * recycler and hands them to the base class.
 */
public class ListLoadingBinding extends ListLoadingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root container, so slots 1
        // to 3 here must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.layout_content_container, 2);
        sViewsWithIds.put(R.id.medicine_variation_recycler, 3);
    }

    // views

    private final LinearLayout containerLayout;

    /**
     * Starting at -1 makes the binding count as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public ListLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables to push, executing only clears the dirty state.
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers (2 is the container, 1 the loading view, 3 the recycler)
        // and are passed in the order the base constructor takes them. The 0 means no observed
        // local fields.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LoadingView) bindings[1]
                , (RecyclerView) bindings[3]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
