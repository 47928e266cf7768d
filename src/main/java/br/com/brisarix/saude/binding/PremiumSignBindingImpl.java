/*
 * Binds a layout that has no variables. The constructor maps three views, clears the root layout's
 * tag and registers the root, and every rebind pass only resets the dirty flag. hasPendingBindings
 * is therefore true from construction until the first executeBindings, and again after each
 * invalidateAll until the next pass.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.tim.saude.R;

public class PremiumSignBindingImpl extends PremiumSignBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sign_close, 1);
        // sign_close and premium_view fill slots 1 and 2; slot 0 is the tagged root LinearLayout,
        // which gives the size of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.premium_view, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public PremiumSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PremiumSignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (br.com.brisarix.saude.view.PremiumContentView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports success without storing the value, since this binding has no
        // variable to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
