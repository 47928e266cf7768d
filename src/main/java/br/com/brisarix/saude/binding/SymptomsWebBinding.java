/*
 * Renders a symptoms HTML string in a WrappableWebView through ImageLoader.loadWebData, and passes
 * an int position value to the WebView's setVisibility. setSymptoms sets dirty bit 0x1,
 * setPosition sets 0x2 and invalidateAll sets 0x4. executeBindings reloads the web content for 0x1
 * or 0x4 and applies visibility for 0x2 or 0x4, so changing one value does not redo the other's
 * work.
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

public class SymptomsWebBinding extends SymptomsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 symptoms, 0x2 position, 0x4 everything
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 22 is symptoms and id 28 is position. The Integer for 28 is unboxed, so passing null
        // throws a NullPointerException.
        if (22 == variableId) {
            setSymptoms((java.lang.String) variable);
        } else if (28 == variableId) {
            setPosition(((Integer) variable).intValue());
        } else {
            variableSet = false;
        }return variableSet;
    }

    @Override
    public void setPosition(final int Position) {
        this.position = Position;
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
    public SymptomsWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
    public void setSymptoms(@Nullable final java.lang.String Symptoms) {
        this.symptoms = Symptoms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    private SymptomsWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes to the base constructor, which makes it available as this.webView.
        super(bindingComponent, root, 0
            , (WrappableWebView) bindings[0]);
        this.webView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Take and reset the flags atomically before updating the WebView.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String symptoms = this.symptoms;
        int Position = this.position;

        // Mask 0x6 means position or full invalidation. For example, after setPosition alone the
        // flags are 0x2: 0x2 & 0x6 applies visibility, while 0x2 & 0x5 is 0, so no reload happens.
        if ((dirtyFlags & 0x6L) != 0) {

            this.webView.setVisibility(Position);
        }
        // The base URL and the HTML template are read from string resources on each reload and
        // passed with the symptoms text to loadWebData.
        if ((dirtyFlags & 0x5L) != 0) {
            br.com.brisarix.library.view.WrappableWebView webView = this.webView;
            ImageLoader.loadWebData(webView, this.webView.getResources().getString(R.string.api_base_url), symptoms
                , this.webView.getResources().getString(R.string.article_html_template));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
