/*
 * Binds a User to a menu header: one text view shows a login or a profile label, and one layout is
 * shown or hidden depending on whether the user is anonymous. setUser and invalidateAll set bits
 * in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits in one locked step, derives the label and the visibility, and pushes them into
 * the views. Bit 0x1 marks a changed user and 0x2 a full refresh, so a pass with either bit set
 * recomputes everything.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.tim.saude.R;

public class MenuProfileBindingImpl extends UserBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are found through
     * their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_header_menu, 3);
        sViewsWithIds.put(R.id.menu_item_login_my_profile, 4);
        sViewsWithIds.put(R.id.menu_item_settings, 5);
        sViewsWithIds.put(R.id.menu_item_help, 6);
        sViewsWithIds.put(R.id.menu_item_priority, 7);
    }
    // views
    private final android.widget.TextView loginText;

    public MenuProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an eight-slot array, indexed by the
        // numbers in sViewsWithIds, which the private constructor casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MenuProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clearing the tags on the captured views leaves only the root tagged, and setRootTag then
        // points that tag at this binding.
        this.loginText = (android.widget.TextView) bindings[1];
        this.loginText.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, after every view field is assigned, so the full-rebind flag it sets
        // applies to fields that are already in place.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted. The value is cast to User, so a value of any other type throws
        // ClassCastException; any other id returns false without touching state.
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
        // Reads under the same lock the writers use, so a bit set by setUser on another thread is
        // seen; construction leaves this true until the first executeBindings.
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
            // Assigns rather than ORs: 0x2 alone is enough, because every check in executeBindings
            // tests the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setUser(br.com.brisarix.library.model.User User) {
        // The field is written before the flag. If executeBindings has already taken the flags,
        // the new bit keeps a second pass pending, and that pass reads the new user.
        this.mUser = User;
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
        // Takes and clears the flags in one locked step; changes made after this point set fresh
        // bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userIsNull = false;
        br.com.brisarix.library.model.User user = this.mUser;
        java.lang.String userLoginLabellogin = null;
        boolean userIsAnonymous = false;
        boolean viewUserLoginLabellogin = false;
        boolean showLoginLabel = true;
        int androidxDatabindingViewDataBindingIntToVisible = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            userIsNull = (user) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                if (user != null) {
                    // read user.isAnonymous()
                    userIsAnonymous = user.isAnonymous();
                }


                viewUserLoginLabellogin = !userIsAnonymous;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewUserLoginLabellogin) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Worked cases: a null user gives userIsAnonymous false, so the layout is VISIBLE;
                // an anonymous user makes it GONE; a signed-in user leaves it VISIBLE.
                androidxDatabindingViewDataBindingIntToVisible = ((viewUserLoginLabellogin) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // a missing user gets the login label like an anonymous one
                if (!userIsNull) {
                    showLoginLabel = userIsAnonymous;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showLoginLabel) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null or anonymous user shows R.string.menu_login, and any other user shows
                // R.string.meny_my_profile; both are read through loginText's resources.
                if (showLoginLabel) {
                    userLoginLabellogin =loginText.getResources().getString(R.string.menu_login);
                }
                else {
                    userLoginLabellogin =loginText.getResources().getString(R.string.meny_my_profile);
                }
        }
        // Views are written only when bit 0x1 or 0x2 was set; otherwise the pass leaves them as
        // they were.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginText, userLoginLabellogin);
            this.contentLayout.setVisibility(androidxDatabindingViewDataBindingIntToVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
