/*
 * Shared base for screens with a toolbar and a navigation drawer. Each drawer menu item opens
 * another activity and then closes the drawer, while logout first asks for confirmation.
 * Confirming logout posts a UserInfoRequest on the default EventBus and cancels every stored
 * medicine alert. The UserInfoLoaded event that answers it saves the returned user and restarts
 * MainActivity as a fresh task, and UserInfoError shows a toast. Subclass layouts must contain the
 * bound views, and setupDrawerToggle may only run after binding, because it uses mDrawerLayout and
 * mToolbar.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.content.UserEventHandler;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.storage.AlarmRepository;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import butterknife.BindView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BaseCustomActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.discount_card_help)
    TextView textDiscountCardHelp;

    @OnClick(R.id.discount_card_help)
    public void onDiscountCardHelpClick() {
        Intent intent = new Intent(this, DiscountCardHelpActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.menu_item_login_my_profile)
    public void onLoginMyProfileClick() {
        // A missing or anonymous user is sent to sign-in with goBack set to true; a signed-in user
        // goes to the subscription screen. In both cases the drawer is closed afterwards.
        User user = new UserStorage(getApplicationContext()).getUser();

        if (user == null || user.isAnonymous()){
            openSignActivity(true);
        } else {
            Intent intent = new Intent(this, SubscriptionActivity.class);
            startActivity(intent);
        }

        closeDrawer();
    }

    @OnClick(R.id.menu_item_settings)
    public void onSettingsClick() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        closeDrawer();
    }

    @OnClick(R.id.menu_item_help)
    public void onHelpClick() {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
        closeDrawer();
    }

    @OnClick(R.id.menu_item_priority)
    public void onChangePriorityClick() {
        Intent intent = new Intent(this, IntroActivity.class);
        // IntroActivity is opened with PRIORITY_EXTRA set to true; this menu path is the only
        // place in the shown code that sets it.
        intent.putExtra("PRIORITY_EXTRA", true);
        startActivity(intent);
        closeDrawer();
    }

    @OnClick(R.id.menu_item_logout)
    public void onLogoutClick() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        dialogBuilder.setTitle(getString(R.string.menu_logout));
        dialogBuilder.setMessage(getString(R.string.logout_confirmation_message));
        dialogBuilder.setNegativeButton(getString(R.string.logout_cancel), null);
        // Cancel only dismisses the dialog. Confirm posts the request and cancels alerts straight
        // away; navigation happens later, in onEvent(UserInfoLoaded).
        dialogBuilder.setPositiveButton(getString(R.string.logout_confirm), (dialog, which) -> {
			EventBus.getDefault().post(new UserEventHandler.UserInfoRequest());
            cancelMedicineAlerts();
        });
        dialogBuilder.create().show();
    }

    protected void setupDrawerToggle() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerStateChanged(int newState) {
                // The keyboard is hidden when the drawer starts settling while the left drawer is
                // not fully open, which covers a drawer that is being opened over a focused input.
                if (newState == DrawerLayout.STATE_SETTLING && !mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    hideKeyboard();
                }
            }
        };
        mDrawerLayout.setDrawerListener(toggle);
        // syncState makes the toolbar indicator match the drawer's current open or closed state.
        toggle.syncState();
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    private void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 14 with RESULT_OK reloads user info through the bus; every other
        // result goes to the base class.
        if (requestCode == 14 && resultCode == RESULT_OK) {
			EventBus.getDefault().post(new UserEventHandler.UserInfoRequest());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEvent(UserEventHandler.UserInfoLoaded event) {
        // The loaded user replaces the stored one before navigation. NEW_TASK plus CLEAR_TASK drop
        // the existing back stack, so MainActivity starts as the only activity.
        new UserStorage(getApplicationContext()).saveUser(event.user);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void onEvent(UserEventHandler.UserInfoError event) {
        Toast.makeText(this, R.string.logout_error_message, Toast.LENGTH_LONG).show();
    }

    private void cancelMedicineAlerts() {
        // Each stored alarm's id is used to cancel its scheduled alert before the repository is
        // cleared. Clearing first would lose the ids and leave the alerts scheduled.
        AlarmRepository alarmRepository = new SharedAlarmRepository(getApplicationContext());

        List<MedicineAlertCompleteWithId> medicineAlerts = alarmRepository.getAlarms();
        if (medicineAlerts.size() > 0) {
            for (MedicineAlertCompleteWithId medicineAlert : medicineAlerts) {
                AlertScheduler.cancelAlert(this, medicineAlert.getId());
            }
        }

        alarmRepository.clearAlarms();
    }

    private void openSignActivity(boolean goBack) {
        Intent intent = new Intent(this, SignActivity.class);
        // The goBack flag is passed to SignActivity under the key "sign".
        intent.putExtra("sign", goBack);
        startActivity(intent);
    }

}
