/*
 * Binds a layout of an app bar, toolbar, web view and loading view that has no bound variables. A
 * rebind therefore only clears the dirty flag. The views are exposed through the base class, and
 * the root layout is held here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ResourceIds;

import br.com.brisarix.library.view.LoadingView;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarWebViewBinding extends ViewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps resource ids to slots 1 to 4 of the five-slot bindings array; slot 0 holds the root
     * layout.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * All bits set, so hasPendingBindings() reports pending changes before the constructor's
     * invalidateAll() runs.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;


    static {
        VIEW_IDS.put(ResourceIds.app_bar, 1);
        VIEW_IDS.put(ResourceIds.toolbar, 2);
        VIEW_IDS.put(ResourceIds.webview, 3);
        VIEW_IDS.put(ResourceIds.loading_view, 4);
    }

    public ToolbarWebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to write, so a pass only marks the binding clean.
        synchronized(this) {
            // Reset the modified signals
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until the next pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, since the constructor passes 0 as the local field count.
        boolean dataInvalidated = false;
        return dataInvalidated;
    }




    private ToolbarWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LoadingView) bindings[4], (Toolbar) bindings[2], (WebView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
