/*
 * Binds one HelpItemView to a ServiceDescription. The view gets the item as its question/answer
 * content, its opened state, and three colors from resources. Three dirty bits drive the work: 0x1
 * when the description is replaced or reports a whole-object change, 0x2 when its property id 15
 * changes, and 0x4 on invalidateAll. executeBindings writes only what those bits call for, so a
 * change to the opened state alone leaves the content and colors untouched.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.BaseQuestionAnswer;
import br.com.brisarix.library.view.HelpItemView;

public class HelpItemBinding extends ServiceDescriptionBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    @NonNull
    private final HelpItemView helpItemView;

    private long mDirtyFlags = -1L;

    public HelpItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root view itself is the HelpItemView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewIds));
    }
    private HelpItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.helpItemView = (HelpItemView) bindings[0];
        this.helpItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is accepted; any other id returns false.
        if (21 == variableId) {
            setServiceDescription((br.com.brisarix.library.model.ServiceDescription) variable);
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
                // Bit 0x4 marks a full rebind, and only it triggers the color setup in
                // executeBindings.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    public void setServiceDescription(@Nullable br.com.brisarix.library.model.ServiceDescription serviceDescription) {
        // Watches the new description in slot 0 so its property changes reach
        // onDescriptionChanged.
        updateRegistration(0, serviceDescription);
        this.serviceDescription = serviceDescription;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDescriptionChanged((br.com.brisarix.library.model.ServiceDescription) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (the whole object) sets 0x1 and id 15 sets 0x2; any other id is ignored and
     * returns false.
     */
    private boolean onDescriptionChanged(br.com.brisarix.library.model.ServiceDescription Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean descriptionOpened = false;
        BaseQuestionAnswer description = this.serviceDescription;

        // The opened state is read whenever any of the three bits is set; a null description
        // leaves it false.
        if ((dirtyFlags & 0x7L) != 0) {


                if (description != null) {
                    // read description.opened
                    descriptionOpened = description.isOpened();
                }
        }
        // The colors are resolved only on a full rebind, since they do not depend on the
        // description.
        if ((dirtyFlags & 0x4L) != 0) {

            this.helpItemView.setDescriptionColor(getColorFromResource(this.helpItemView, br.com.brisarix.tim.saude.R.color.textColorPrimary));
            this.helpItemView.setSelectedColor(getColorFromResource(this.helpItemView, br.com.brisarix.tim.saude.R.color.primary));
            this.helpItemView.setTitleColor(getColorFromResource(this.helpItemView, br.com.brisarix.tim.saude.R.color.textColorPrimary));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.helpItemView.setOpened(descriptionOpened);
        }
        // Example: a change reported with field id 15 gives flags 0x2. Because 0x2 & 0x4 and 0x2 &
        // 0x5 are both zero, only setOpened runs, while setServiceDescription gives 0x1 and also
        // refreshes the content.
        if ((dirtyFlags & 0x5L) != 0) {

            this.helpItemView.setQuestionAnswer(description);
        }
    }
}
