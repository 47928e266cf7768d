/*
 * Binds one Faq object to a single HelpItemView. Setters and observable-change callbacks record
 * what changed as bits in mDirtyFlags and then request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the view properties those bits cover.
 * The Faq is registered as observed field 0, so property changes inside it arrive through
 * onFieldChange without setFaq being called again.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.BaseQuestionAnswer;
import br.com.brisarix.library.view.HelpItemView;
import br.com.brisarix.tim.saude.R;

public class FaqItemBinding extends FaqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final HelpItemView helpItem;
    // dirty bits: 0x1 faq, 0x2 faq.isOpened, 0x4 everything
    private long mDirtyFlags = -1L;
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the faq variable. Any other id leaves the binding untouched and returns
        // false, telling the caller this layout does not declare it.
        if (5 == variableId) {
            setFaq((br.com.brisarix.library.model.Faq) variable);
        } else {
            variableSet = false;
        }return variableSet;
    }

    /**
     * Used for inflating view
     * @param bindingComponent The binding component to use.
     * @param root The root view for this binding must not be null.
     */
    public FaqItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 1 view with no included layouts and no id-mapped extras, and the
        // private constructor receives the resulting array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set, including the full 0x4 left by
        // invalidateAll in the constructor.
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

    /**
     * bindings[0] is the root HelpItemView. invalidateAll at the end sets bit 0x4, so the first
     * executeBindings applies the colors, the open state and the content together.
     */
    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.helpItem = (HelpItemView) bindings[0];
        this.helpItem.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    public void setFaq(@Nullable final br.com.brisarix.library.model.Faq Faq) {
        // Moves observation slot 0 to the new Faq, so later notifications from it reach
        // onFieldChange with localFieldId 0. A null Faq simply leaves the slot unobserved.
        updateRegistration(0, Faq);
        this.faq = Faq;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseQuestionAnswer faq = this.faq;
        boolean isOpen = false;
        int colorHelpDescColor = 0;
        int colorHelpSelColor = 0;
        int colorHelpTitleColor = 0;
        // Mask 0x7 covers a new faq, an isOpened change and a full invalidation. A null faq yields
        // isOpen false.
        if ((dirtyFlags & 0x7L) != 0) {
            // read faq.isOpened()
            isOpen = (faq != null) ? faq.isOpened() : false;
        }
        // Colors come from resources and only need re-reading on a full invalidation (0x4), not on
        // every faq change.
        if ((dirtyFlags & 0x4L) != 0) {
            // read @color/helpDescriptionColor
            colorHelpDescColor = getColorFromResource(helpItem, R.color.helpDescriptionColor);
            // read @color/helpSelectedColor
            colorHelpSelColor = getColorFromResource(helpItem, R.color.helpSelectedColor);
            // read @color/helpTitleColor
            colorHelpTitleColor = getColorFromResource(helpItem, R.color.helpTitleColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.helpItem.setDescriptionColor(colorHelpDescColor);
            this.helpItem.setSelectedColor(colorHelpSelColor);
            this.helpItem.setTitleColor(colorHelpTitleColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.helpItem.setOpened(isOpen);
        }
        // Mask 0x5 leaves out the isOpened bit. With only 0x2 set, 0x2 & 0x5 is 0, so toggling the
        // open state calls setOpened without re-setting the question and answer.
        if ((dirtyFlags & 0x5L) != 0) {

            this.helpItem.setQuestionAnswer(faq);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFaq((br.com.brisarix.library.model.Faq) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is a whole-object change and is treated like a new faq (0x1). Id 15 sets only the
     * isOpened bit 0x2. Returning true asks for a rebind; any other id returns false and is
     * ignored.
     */
    private boolean onChangeFaq(br.com.brisarix.library.model.Faq faq, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
