/*
 * Builds the settings screen: it inflates a data-bound layout, fills the toolbar and version text,
 * shows the privacy row, and sends row taps to a web view, the terms screen or an email chooser.
 * Event bus messages link it to the rest of the app. A session event supplies the user for the
 * binding, and a switch toggle posts a notification-setting request. Only the saved or error reply
 * that carries that same request object gets a toast, and the error reply also flips the switch
 * back.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.activity.LibraryWebViewActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.binding.SettingsBaseBinding;
import br.com.brisarix.tim.saude.R;

import app.content.UserEventHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;
    @BindView(R.id.push_switch)
    SwitchCompat mPushSettingsView;
    @BindView(R.id.layout_privacy)
    LinearLayout mLayoutPrivacy;
    @BindView(R.id.layout_privacy_divider)
    View mLayoutPrivacyDivider;
    @BindView(R.id.text_app_version)
    TextView textAppVersion;

    private SettingsBaseBinding binding;
    private User user;
    /**
     * Holds the most recent request sent; replies are matched against it by reference, so a reply
     * to an older request, or to one posted by other code, is ignored.
     */
    private UserEventHandler.NotificationSettingRequest pushRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns its binding; ButterKnife.bind must come
        // after it because it looks the annotated views up in the content view just set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setEventBusOptions(true, true);
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mTextToolbarTitle.setText(getString(R.string.title_settings));
        textAppVersion.setText(getString(R.string.app_version, "3.6.11"));

        // With no user set the switch defaults to checked; any listener call this triggers is
        // ignored by switchNotificationChange because the switch is not pressed.
        updatePushSwitch();
        showPrivacy();
    }

    /**
     * Prefixes the manufacturer only when the model does not already start with it, and the check
     * is case-sensitive. Manufacturer "abc" with model "abc x1" gives "Abc X1", and with model
     * "Z2" gives "Abc Z2".
     */
    private String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    private void showPrivacy() {
        mLayoutPrivacy.setVisibility(View.VISIBLE);
        mLayoutPrivacyDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Only a non-null user replaces the stored one and refreshes the data-bound layout; the push
     * switch is not re-read here.
     */
    public void onEvent(UserEventHandler.UserSessionEvent event) {
        if (event.user != null) {
            user = event.user;
            binding.setUser(user);
        }
    }

    private void updatePushSwitch() {
        if (user == null) {
            mPushSettingsView.setChecked(true);
        } else {
            mPushSettingsView.setChecked(user.isPushEnabled());
        }
    }

    /**
     * Uppercases the first letter at the start or after whitespace and leaves every other
     * character as is. Non-letters keep the flag set, so "1st gen" becomes "1St Gen". Empty or
     * null input is returned unchanged.
     */
    private String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str))
            return str;

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();

        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }

            phrase.append(c);
        }

        return phrase.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like
            // the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.layout_privacy)
    public void onPrivacyClick() {
        Intent intent = new Intent(this, LibraryWebViewActivity.class);
        // The web view screen gets its page address and title through the "url" and "title"
        // extras, both read from string resources.
        intent.putExtra("url", getString(R.string.privacy_text_content));
        intent.putExtra("title", getString(R.string.privacy_title));
        startActivity(intent);
    }

    @OnClick(R.id.layout_terms)
    public void onTermsClick() {
        Intent intent = new Intent(this, TermsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.layout_contact_us)
    public void onContactUsClick() {
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this);
        // The "message/rfc822" type narrows the chooser to apps that handle email. The body
        // template is filled with the name from getDeviceName and the Android release string.
        intentBuilder.setType("message/rfc822");
        intentBuilder.addEmailTo(getString(R.string.email_gold));
        intentBuilder.setSubject(getString(R.string.email_subject, getString(R.string.app_name)));
        intentBuilder.setText(getString(R.string.settings_email_content_text, getDeviceName(), Build.VERSION.RELEASE));
        intentBuilder.setChooserTitle(getString(R.string.about_intent_mail_message));
        intentBuilder.startChooser();
    }

    @OnCheckedChanged(R.id.push_switch)
    public void switchNotificationChange(CompoundButton compoundButton) {
        // Only react to changes made by the user, not programmatic ones
        if (compoundButton.isPressed()) {
            // A new request object is made on each toggle, so its identity ties the later saved or
            // error event to this toggle; it carries the switch's new state.
            pushRequest = new UserEventHandler.NotificationSettingRequest(mPushSettingsView.isChecked());
            EventBus.getDefault().post(pushRequest);
        }
    }

    public void onEvent(UserEventHandler.NotificationSettingError event) {
        // The toggle call is programmatic, so the isPressed check keeps the revert from posting
        // another request.
        if (event.request == pushRequest) {
            Toast.makeText(this, R.string.settings_error_message, Toast.LENGTH_LONG).show();
            // Revert the switch since the setting could not be saved
            mPushSettingsView.toggle();
        }
    }

    public void onEvent(UserEventHandler.NotificationSettingSaved event) {
        if (event.request == pushRequest) {
            Toast.makeText(this, R.string.settings_saved_message, Toast.LENGTH_LONG).show();
        }
    }
}
