/*
 * Binds a User to one text view that shows the result of getMsisdnFormatted. setUser stores the
 * user and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears both bits
 * under the lock and, when either was set, reads the formatted value and writes it into the text
 * view.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class UserMsisdnBindingImpl extends UserItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both views are found through binding tags: the root LinearLayout in slot 0 and the text view
     * in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView msisdnText;

    public UserMsisdnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserMsisdnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msisdnText = (android.widget.TextView) bindings[1];
        this.msisdnText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 is the only accepted variable; a non-User value fails the cast, and any other id
        // returns false.
        if (25 == variableId) {
            setUser((br.com.brisarix.library.model.User) variable);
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending bits, but it still falls inside the 0x3 mask, so
            // the next pass rewrites the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setUser(br.com.brisarix.library.model.User User) {
        // The user is stored before the bit is set, so a pass that already took the flags still
        // leaves this change pending.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.brisarix.library.model.User user = this.user;
        java.lang.String userMsisdnFormatted = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves the value null, and the view is still updated, with null.
                if (user != null) {
                    // read user.getMsisdnFormatted()
                    userMsisdnFormatted = user.getMsisdnFormatted();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text view is written on every pass that had bit 0x1 or 0x2 set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msisdnText, userMsisdnFormatted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
