/*
 * Shows the stored user's profile through a data-binding layout, titled as the subscription
 * screen, and lets the user cancel the subscription. Cancelling asks for confirmation and then
 * posts a CurrentUserRequest. When a user comes back, through CurrentUserLoaded or UserInfoLoaded,
 * it is saved, MainActivity opens in a new task, and an SMS compose screen opens with a preset
 * body. A CurrentUserError shows a toast instead. Session events carrying a non-anonymous user
 * refresh the bound profile.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.binding.ProfileBaseBinding;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.content.UserEventHandler;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SubscriptionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_toolbar_title)
    TextView mTextToolbarTitle;;

    /**
     * Holds the profile data shown in the layout; updated from storage in onCreate and from later
     * session events.
     */
    private ProfileBaseBinding profileBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Inflates the layout, sets it as the content view and returns its binding.
        // ButterKnife.bind runs afterwards, so it finds the views of this same layout.
        profileBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);

        setEventBusOptions(true, true);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Zero elevation removes the action bar's shadow.
        getSupportActionBar().setElevation(0.0F);
        mTextToolbarTitle.setText(getString(R.string.subscription_title));

        UserStorage storage = new UserStorage(getApplicationContext());
        User user = storage.getUser();
        // When no user is stored, the binding's user stays unset.
        if (user != null) {
            profileBinding.setUser(user);
        }

        // Dates are shown as day/month/year using the Brazilian Portuguese locale.
        profileBinding.setDateFormat(new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR")));
    }

    public void onEvent(UserEventHandler.UserSessionEvent event) {
        // A null or anonymous user does not replace the profile already shown.
        if (event.user != null && !event.user.isAnonymous()) {
            profileBinding.setUser(event.user);
            profileBinding.setDateFormat(new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR")));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //ON CLICK//

    @OnClick(R.id.profile_signout_button)
    public void onSignOut(View view) {
        // The negative button has no listener, so choosing it just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        builder.setTitle(getString(R.string.cancel_title));
        builder.setMessage(getString(R.string.cancel_message));
        builder.setNegativeButton(getString(R.string.all_no), null);
        builder.setPositiveButton(getString(R.string.all_yes_cancel), (dialog, which) -> EventBus.getDefault().post(new UserEventHandler.CurrentUserRequest()));

        builder.create().show();
    }

    /**
     * Clears the task, so MainActivity becomes the root and this screen is gone from the back
     * stack.
     */
    private void saveUserAndGoHome(User user) {
        new UserStorage(getApplicationContext()).saveUser(user);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //EVENT//

    public void onEvent(UserEventHandler.UserInfoLoaded event) {
        // Both loaded handlers do the same thing: save the user, go home, then open the SMS
        // composer, in that order.
        saveUserAndGoHome(event.user);
        sendUnsubscribeSms();
    }

    public void onEvent(UserEventHandler.CurrentUserLoaded event) {
        saveUserAndGoHome(event.user);
        sendUnsubscribeSms();
    }

    public void onEvent(UserEventHandler.CurrentUserError event) {
        Toast.makeText(this, R.string.unsubscribe_error_message, Toast.LENGTH_LONG).show();
    }

    private void sendUnsubscribeSms() {
        // An ACTION_VIEW intent with an sms: URI opens a messaging app with the number and the
        // sms_body text already filled in. The user still has to send the message.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms: 6067"));
        intent.putExtra("sms_body", "SAIR");
        startActivity(intent);
    }
}
