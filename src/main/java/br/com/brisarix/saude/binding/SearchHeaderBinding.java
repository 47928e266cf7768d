/*
 * Binds a search header to one SearchHeaderData: the title goes to the title view as plain text,
 * and the body text is parsed as HTML before it is shown. setSearchHeaderData sets dirty bit 0x1
 * and invalidateAll sets 0x2; either bit makes executeBindings re-read both strings and write both
 * views. The data object is not observed, so if its fields change without a new call to the
 * setter, the views stay as they were.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchHeaderBinding extends SearchHeaderBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    @NonNull
    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public SearchHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: the root LinearLayout at 0, the title view at 1 and the text view at
        // 2. The constructor hands the last two to the base class with text first and title
        // second.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private SearchHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.textView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setSearchHeaderData((br.com.brisarix.saude.model.SearchHeaderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setSearchHeaderData(@Nullable br.com.brisarix.saude.model.SearchHeaderData searchHeaderData) {
        // No listener is registered here, and onFieldChange always returns false.
        this.searchHeaderData = searchHeaderData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter call during this pass raises a
        // new bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.brisarix.saude.model.SearchHeaderData searchHeaderData = this.searchHeaderData;
        java.lang.CharSequence searchHeaderDataTextAndroidTextSpannedText = null;
        java.lang.String searchHeaderDataText = null;
        java.lang.String searchHeaderDataTitle = null;

        // For null data both strings stay null, and the HTML parse is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (searchHeaderData != null) {
                    // read searchHeaderData.text
                    searchHeaderDataText = searchHeaderData.getText();
                    // read searchHeaderData.title
                    searchHeaderDataTitle = searchHeaderData.getTitle();
                }


                // read android.text.Html.fromHtml(searchHeaderData.text)
                if (searchHeaderDataText != null) {
                    // fromHtml turns markup in the text into styled spans. For example, text
                    // "<b>Hi</b>" shows as a bold Hi, while the title is set unparsed.
                    searchHeaderDataTextAndroidTextSpannedText = android.text.Html.fromHtml(searchHeaderDataText);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, searchHeaderDataTextAndroidTextSpannedText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, searchHeaderDataTitle);
        }
    }
}
