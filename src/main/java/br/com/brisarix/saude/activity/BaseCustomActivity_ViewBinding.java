/*
 * Connects a BaseCustomActivity to its layout. The constructor looks up the toolbar, the drawer
 * layout and the discount-card text by id and assigns them to the activity's fields. It also wires
 * six clickable views to the matching click handlers. References to those clickable views are kept
 * so that unbind can later detach their listeners and null the activity's fields. The binding
 * works only once: after unbind, target is null and a second unbind throws IllegalStateException.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseCustomActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as released.
     */
    private BaseCustomActivity target;

    /**
     * Held only so that unbind can remove the listeners from the same views that received them.
     */
    private View viewDiscountCardHelp;
    private View viewLoginMyProfile;
    private View viewSettings;
    private View viewHelp;
    private View viewPriority;
    private View viewLogout;

    public BaseCustomActivity_ViewBinding(BaseCustomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
        // different type, so every subclass layout must contain these views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        // The discount-card view is both a field and a click target. It is looked up once as a
        // View, then cast, and the description names both uses so that error messages point to
        // either one.
        view = Utils.findRequiredView(source, R.id.discount_card_help, "field 'textDiscountCardHelp' and method 'onDiscountCardHelpClick'");
        target.textDiscountCardHelp = Utils.castView(view, R.id.discount_card_help, "field 'textDiscountCardHelp'", TextView.class);
        viewDiscountCardHelp = view;
        // DebouncingOnClickListener drops a tap that follows another too quickly, so a rapid
        // double tap starts one activity, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDiscountCardHelpClick();
            }
        });
        // The menu items only take clicks: they are stored in this binding, not in the activity.
        view = Utils.findRequiredView(source, R.id.menu_item_login_my_profile, "method 'onLoginMyProfileClick'");
        viewLoginMyProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginMyProfileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_item_settings, "method 'onSettingsClick'");
        viewSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_item_help, "method 'onHelpClick'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_item_priority, "method 'onChangePriorityClick'");
        viewPriority = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePriorityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_item_logout, "method 'onLogoutClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLogoutClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseCustomActivity target = this.target;
        // Reading target into a local and clearing the field first makes a second unbind fail fast
        // instead of touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.textDiscountCardHelp = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        viewDiscountCardHelp.setOnClickListener(null);
        viewDiscountCardHelp = null;
        viewLoginMyProfile.setOnClickListener(null);
        viewLoginMyProfile = null;
        viewSettings.setOnClickListener(null);
        viewSettings = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewPriority.setOnClickListener(null);
        viewPriority = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
    }
}
