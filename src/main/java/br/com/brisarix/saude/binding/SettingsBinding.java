/*
 * Binds a User to the settings screen, where the only bound value is the checked state of the push
 * switch, taken from the user's pushEnabled flag. The container and switch are mapped by binding
 * tag and nine more views by id, making eleven slots passed to the constructors. setUser sets
 * dirty bit 1 and invalidateAll sets bit 4; executeBindings reacts to either through mask 5.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import br.com.brisarix.library.model.User;
import br.com.brisarix.tim.saude.R;

public class SettingsBinding extends SettingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nine views are looked up by id rather than binding tag and fill slots 2 through 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.layout_push, 3);
        sViewsWithIds.put(R.id.push_title, 4);
        sViewsWithIds.put(R.id.layout_terms, 5);
        sViewsWithIds.put(R.id.about_title, 6);
        sViewsWithIds.put(R.id.layout_privacy, 7);
        sViewsWithIds.put(R.id.layout_privacy_divider, 8);
        sViewsWithIds.put(R.id.layout_contact_us, 9);
        sViewsWithIds.put(R.id.text_app_version, 10);
    }

    // views

    private final RelativeLayout containerLayout;

    /**
     * Bit 1 marks a new user and bit 4 a full invalidation; the starting value -1 forces the first
     * bind.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 goes to setUser and id 24 to setTitle; any other id returns false.
        if (25 == variableId) {
            setUser((User) variable);
        } else if (24 == variableId) {
            setTitle((String) variable);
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
            // Bit 4 alone satisfies mask 5, so the switch state is rewritten.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (View) bindings[8]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (View) bindings[2]
                , (SwitchCompat) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
        );
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        // The switch in slot 1 is a tagged bound view, so its tag is cleared like the container's.
        this.pushSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(User user) {
        // The user is not observed, so a later change to its pushEnabled flag shows only after
        // setUser or invalidateAll.
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter call during the pass sets bits for another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.brisarix.library.model.User user = this.user;
        java.lang.Boolean userPushEnabledAnyNullUserJavaLangBooleanFalseUserPushEnabled = null;
        boolean userPushEnabledIsNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserPushEnabled = false;

        // A null user sets local bit 16 and skips reading pushEnabled; a non-null user sets bit 8,
        // which allows the read below.
        if ((dirtyFlags & 5L) != 0) {


                // read (user) == (null)
                userPushEnabledIsNull = (user) == (null);
                if ((dirtyFlags & 5L) != 0) {
                    if (userPushEnabledIsNull) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
        }
        // The flag is held as a Boolean, so a missing value can be told apart from false.
        if ((dirtyFlags & 8L) != 0) {

                // read user.pushEnabled
                userPushEnabledAnyNullUserJavaLangBooleanFalseUserPushEnabled = (user != null) ? user.isPushEnabled() : null;
                // read (user.pushEnabled) == (null)
                userPushEnabledIsNull = (userPushEnabledAnyNullUserJavaLangBooleanFalseUserPushEnabled) == (null);
        }
        if ((dirtyFlags & 5L) != 0) {

                userPushEnabledIsNull = userPushEnabledIsNull ? true : userPushEnabledIsNull;
                // Bit 32 marks that pushEnabled is present, and only then is it unboxed.
                if ((dirtyFlags & 5L) != 0) {
                    if (userPushEnabledIsNull) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
        }
        if ((dirtyFlags & 32L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(user.pushEnabled)
                androidxDatabindingViewDataBindingSafeUnboxUserPushEnabled = androidx.databinding.ViewDataBinding.safeUnbox((user != null) ? user.isPushEnabled() : userPushEnabledAnyNullUserJavaLangBooleanFalseUserPushEnabled);
        }
        if ((dirtyFlags & 5L) != 0) {
            // Example: a null user or a null pushEnabled leaves the switch unchecked, and
            // pushEnabled true checks it. CompoundButtonBindingAdapter.setChecked changes the
            // switch only when the value differs, so an unchanged state fires no listener.
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, userPushEnabledIsNull ? false : androidxDatabindingViewDataBindingSafeUnboxUserPushEnabled);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setTitle(java.lang.String Title) {
    }

}
