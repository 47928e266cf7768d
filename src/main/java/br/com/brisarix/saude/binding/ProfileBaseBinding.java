/*
 * Base class for the profile screen binding, holding the User and the SimpleDateFormat used to
 * render the user's dates. Subclasses must implement setUser and setDateFormat, which in
 * ProfileBinding store the value and schedule a rebind.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.User;

import java.text.SimpleDateFormat;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    // fields

    protected SimpleDateFormat dateFormat;
    protected User user;

    // constructor

    protected ProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView signOutButton
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    // public methods

    public abstract void setUser(User user);

    public abstract void setDateFormat(SimpleDateFormat dateFormat);

}
