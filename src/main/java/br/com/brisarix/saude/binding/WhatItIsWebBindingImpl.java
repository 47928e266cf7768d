/*
 * Renders the whatItIs HTML string in a WrappableWebView through ImageLoader.loadWebData and
 * applies a separate visibility value. setWhatItIs sets dirty bit 0x1, setVisibility sets 0x2 and
 * invalidateAll sets 0x4. executeBindings reloads the content only for 0x1 or 0x4 and sets
 * visibility only for 0x2 or 0x4, so hiding or showing the view does not reload the page.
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

public class WhatItIsWebBindingImpl extends WhatItIsWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 whatItIs, 0x2 visibility, 0x4 everything
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 29 is whatItIs and id 28 is visibility. The Integer is unboxed, so passing null
        // throws a NullPointerException.
        if (29 == variableId) {
            setWhatItIs((java.lang.String) variable);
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
    public WhatItIsWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
    public void setWhatItIs(@Nullable final java.lang.String WhatItIs) {
        this.whatItIs = WhatItIs;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    private WhatItIsWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: neither variable is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (WrappableWebView) bindings[0]);
        this.webView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the flags atomically so a setter called during the update is kept for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String whatItIs = this.whatItIs;
        int visibility = this.visibility;
        // Example: after setVisibility alone the flags are 0x2, so 0x2 & 0x6 sets visibility, and
        // 0x2 & 0x5 is 0, so the content is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {

            this.webView.setVisibility(visibility);
        }
        // The API base URL and HTML template are read from string resources each time and passed
        // with whatItIs to loadWebData.
        if ((dirtyFlags & 0x5L) != 0) {
            br.com.brisarix.library.view.WrappableWebView webView = this.webView;
            ImageLoader.loadWebData(webView, this.webView.getResources().getString(R.string.api_base_url), whatItIs
                , this.webView.getResources().getString(R.string.article_html_template));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
