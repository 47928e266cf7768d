/*
 * Binds a Glossary entry to a row with a thumbnail image and a title. The Glossary is registered
 * as observed field 0, so a property-change notification from the object with field id 0 sets
 * dirty bit 1 and triggers a rebind, in addition to calls to setGlossary. executeBindings passes
 * the thumb map to ImageLoader. It shows the title lower-cased and then passed through
 * FormatUtils.capitalize.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoader;
import br.com.brisarix.saude.model.Glossary;
import br.com.brisarix.saude.helpers.FormatUtils;

import java.util.Map;

public class GlossaryItemBinding extends GlossaryBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views

    private final LinearLayout containerLayout;

    private final ImageView thumbnailView;

    private final TextView titleView;

    private long mDirtyFlags = -1L;

    public GlossaryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots from binding tags: 0 is the container, 1 the thumbnail and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the only one accepted; any other id returns false.
        if (8 == variableId) {
            setGlossary((Glossary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private GlossaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, filled by updateRegistration(0, ...) in setGlossary.
        super(bindingComponent, root, 1);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setGlossary(Glossary glossary) {
        // Registering before storing moves the change listener from the old Glossary to the new
        // one; passing null only drops the listener.
        updateRegistration(0, glossary);
        this.glossary = glossary;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGlossary((Glossary) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGlossary(Glossary glossary, int fieldId) {
        // Only field id 0 marks the row dirty and returns true so the framework rebinds.
        // Notifications for any other field id return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes that arrive during the pass set bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Glossary glossary = this.glossary;
        java.lang.String glossaryTitleToLowerCaseFormatCoreStringUtilCapitalize = null;
        Map<String, String> glossaryThumb = null;
        java.lang.String glossaryTitle = null;

        if ((dirtyFlags & 3L) != 0) {



            // With a null glossary both thumb and title stay null.
            if (glossary != null) {
                // read glossary.thumb
                glossaryThumb = glossary.getThumb();
                // read glossary.title
                glossaryTitle = glossary.getTitle();
            }


                // read glossary.title.toLowerCase()
                glossaryTitleToLowerCaseFormatCoreStringUtilCapitalize = (glossaryTitle) != null?glossaryTitle.toLowerCase():null;

                // read FormatUtils.capitalize(glossary.title.toLowerCase())
                glossaryTitleToLowerCaseFormatCoreStringUtilCapitalize = FormatUtils.capitalize(glossaryTitleToLowerCaseFormatCoreStringUtilCapitalize);
        }
        // Example: a title "HEART RATE" becomes "heart rate" through toLowerCase, which uses the
        // default locale, and is then passed to FormatUtils.capitalize. A null title skips
        // toLowerCase and reaches capitalize as null.
        if ((dirtyFlags & 3L) != 0) {
            // ImageLoader receives the thumb map as it is, including null.
            ImageLoader.loadImage(this.thumbnailView, glossaryThumb);
            TextViewBindingAdapter.setText(this.titleView, glossaryTitleToLowerCaseFormatCoreStringUtilCapitalize);
        }
    }

}
