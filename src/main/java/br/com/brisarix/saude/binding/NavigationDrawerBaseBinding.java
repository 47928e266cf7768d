/*
 * Base binding for a drawer layout. It exposes the DrawerLayout as a public field and holds a
 * nullable User, with setUser left abstract so the concrete binding decides how a new user is
 * passed on.
 */
package br.com.brisarix.saude.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class NavigationDrawerBaseBinding extends ViewDataBinding  {

    @NonNull
    public final DrawerLayout drawerLayout;
    @Nullable
    protected br.com.brisarix.library.model.User user;

    protected NavigationDrawerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , DrawerLayout drawerLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
    }
    public abstract void setUser(@Nullable br.com.brisarix.library.model.User user);

}
