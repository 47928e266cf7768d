/*
 * Renders tips HTML in a WrappableWebView through ImageLoader.loadWebData and applies a separate
 * visibility value. setTips sets dirty bit 0x1, setVisibility sets 0x2 and invalidateAll sets 0x4.
 * executeBindings reloads the content for 0x1 or 0x4 and sets visibility for 0x2 or 0x4, so each
 * value can change without redoing the other's update.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.view.WrappableWebView;
import br.com.brisarix.tim.saude.R;
import app.image.ImageLoader;

public class TipsWebBindingImpl extends TipsWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 tips, 0x2 visibility, 0x4 everything
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 23 is tips and id 28 is visibility. The Integer is unboxed, so passing null throws a
        // NullPointerException.
        if (23 == variableId) {
            setTips((java.lang.String) variable);
        } else if (28 == variableId) {
            setVisibility(((Integer) variable).intValue());
        } else {
            variableSet = false;
        }return variableSet;
    }

    @Override
    public void setVisibility(final int visibility) {
        this.visibility = visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Used for inflating view
     * @param bindingComponent The binding component to use.
     * @param root The root view for this binding must not be null.
     */
    public TipsWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 1 view, the WrappableWebView at index 0.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setTips(@Nullable final java.lang.String Tips) {
        this.tips = Tips;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    private TipsWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: neither variable is observable, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (WrappableWebView) bindings[0]);
        this.webView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a setter racing with this pass schedules another.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tips = this.tips;
        int visibility = this.visibility;
        // Example: the constructor's invalidateAll leaves 0x4, which matches both 0x6 and 0x5, so
        // the first pass sets visibility and loads the content.
        if ((dirtyFlags & 0x6L) != 0) {

            this.webView.setVisibility(visibility);
        }
        // The base URL and template strings come from resources on every reload and are combined
        // with tips by loadWebData.
        if ((dirtyFlags & 0x5L) != 0) {
            br.com.brisarix.library.view.WrappableWebView webView = this.webView;
            ImageLoader.loadWebData(webView, this.webView.getResources().getString(R.string.api_base_url), tips
                , this.webView.getResources().getString(R.string.article_html_template));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
