/*
 * Binds the toolbar and title views of SubscriptionActivity. It routes clicks on the sign-out
 * button to onSignOut through a debouncing listener, passing along the clicked view. unbind clears
 * the fields, detaches the listener, and throws if it is called twice.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  private View viewSignOut;

  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    // The sign-out button has no field, only a listener, so it is kept in viewSignOut for unbind
    // to clean up.
    view = Utils.findRequiredView(source, R.id.profile_signout_button, "method 'onSignOut'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;

    // Removing the listener drops its reference to the activity.
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
  }
}
