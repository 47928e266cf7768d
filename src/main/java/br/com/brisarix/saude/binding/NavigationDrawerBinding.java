/*
 * Binds a drawer layout that includes a nested navigation layout with its own UserBinding, and
 * forwards the User set here to that inner binding. Invalidation and pending-state checks are
 * passed down to the inner binding. Each bind pass ends by running the inner binding's pending
 * work at once. The user object is not observed, so only another call to setUser marks it dirty.
 */
package br.com.brisarix.saude.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NavigationDrawerBinding extends NavigationDrawerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Declares that the root in slot 0 includes the content_navigation_view layout, whose
        // binding lands in slot 1 of the map.
        sIncludes.setIncludes(0, new String[] {"content_navigation_view"},
                        new int[] {1},
                        new int[] {br.com.brisarix.tim.saude.R.layout.content_navigation_view});
        sViewIds = null;
    }
    @NonNull
    private final UserBinding navigationView;

    private long mDirtyFlags = -1L;

    public NavigationDrawerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the DrawerLayout at 0 and the included layout's binding at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private NavigationDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            );
        this.drawerLayout.setTag(null);
        this.navigationView = (UserBinding) bindings[1];
        // Attaches the included binding to this one as a child binding.
        setContainedBinding(this.navigationView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
        }
        // A pending change inside the included binding also counts, so anything checking this
        // binding sees the child's outstanding work too.
        if (navigationView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // A full rebind here also forces a full rebind of the included layout.
        navigationView.invalidateAll();
        requestRebind();
    }

    @Override
    public void setUser(@Nullable br.com.brisarix.library.model.User user) {

        // No listener is registered on the user, and onFieldChange always returns false, so
        // changes inside a User object do not trigger a rebind.
        this.user = user;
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
        if ((dirtyFlags & 0x3L) != 0) {

            this.navigationView.setUser(user);
        }
        // Runs the child's pending bindings in this same pass, so the user just passed in shows up
        // together with this layout rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.navigationView);
    }
}
