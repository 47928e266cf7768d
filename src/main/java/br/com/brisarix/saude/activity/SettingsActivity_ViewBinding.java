/*
 * Wires the settings activity's views for ButterKnife. The constructor finds each required view in
 * the given root, casts it into the matching activity field, and attaches listeners that forward
 * to the activity's handler methods. Later, unbind nulls those fields and detaches the listeners.
 * The four views with listeners are kept in fields so that unbind can remove them.
 */
package br.com.brisarix.saude.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private SettingsActivity target;

  private View viewPushSwitch;

  private View viewPrivacy;

  private View viewContactUs;

  private View viewTerms;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from source, and the quoted description
    // names the field or method in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'mTextToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push_switch, "field 'mPushSettingsView' and method 'switchNotificationChange'");
    target.mPushSettingsView = Utils.castView(view, R.id.push_switch, "field 'mPushSettingsView'", SwitchCompat.class);
    viewPushSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchNotificationChange(buttonView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "field 'mLayoutPrivacy' and method 'onPrivacyClick'");
    target.mLayoutPrivacy = Utils.castView(view, R.id.layout_privacy, "field 'mLayoutPrivacy'", LinearLayout.class);
    viewPrivacy = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a quick
    // double tap opens the web view once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyClick();
      }
    });
    target.mLayoutPrivacyDivider = Utils.findRequiredView(source, R.id.layout_privacy_divider, "field 'mLayoutPrivacyDivider'");
    target.textAppVersion = Utils.findRequiredViewAsType(source, R.id.text_app_version, "field 'textAppVersion'", TextView.class);
    // The terms and contact rows have no field in the activity, so only a listener is attached and
    // the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.layout_terms, "method 'onTermsClick'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onContactUsClick'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactUsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextToolbarTitle = null;
    target.mPushSettingsView = null;
    target.mLayoutPrivacy = null;
    target.mLayoutPrivacyDivider = null;
    target.textAppVersion = null;

    ((CompoundButton) viewPushSwitch).setOnCheckedChangeListener(null);
    viewPushSwitch = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
  }
}
