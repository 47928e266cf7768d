/*
 * Base class for the settings screen binding. It holds the User and keeps the push-notification
 * switch as a public field, while the screen's other views (titles, rows, divider, toolbar and
 * version text) are constructor arguments alongside it. Subclasses must implement setUser.
 */
package br.com.brisarix.saude.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import br.com.brisarix.library.model.User;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    // fields

    protected User user;
    public final SwitchCompat pushSwitch;

    // constructor

    protected SettingsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView aboutTitle
            , LinearLayout layoutContactUs
            , LinearLayout layoutPrivacy
            , View layoutPrivacyDivider
            , RelativeLayout layoutPush
            , LinearLayout layoutTerms
            , View layoutToolbar
            , SwitchCompat pushSwitch
            , TextView pushTitle
            , TextView textAppVersion
    ) {
        super(bindingComponent, root, localFieldCount);
        // pushSwitch is the one view stored here, so code outside the binding can reach it.
        this.pushSwitch = pushSwitch;
    }

    // public methods

    public abstract void setUser(User user);

}
