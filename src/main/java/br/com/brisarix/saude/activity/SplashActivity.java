/*
 * Start-up screen that chooses the next screen from the reply to a user session fetch. Each
 * onStart posts a fresh UserFetchRequest. If the matching session has a user with a non-empty
 * msisdn, a login request is sent, and its loaded reply opens MainActivity. Otherwise
 * IntroActivity opens on a first run or on a fetch error, and MainActivity opens in all other
 * cases. An unauthorized error leads to a user-info request, whose result is saved before
 * MainActivity opens. Every navigation clears the task, so back cannot return to this screen.
 */
package br.com.brisarix.saude.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import br.com.brisarix.library.activity.BaseActivity;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

import app.content.UserEventHandler;

import de.greenrobot.event.EventBus;

public class SplashActivity extends BaseActivity {
    /**
     * Replaced on each onStart, so only the session reply for the latest request is handled.
     */
    private UserEventHandler.UserFetchRequest sessionRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        System.currentTimeMillis();

        setEventBusEnabled(true);
    }

    public void onEvent(UserEventHandler.UserSessionEvent event) {
        // Matches the reply against the request posted in onStart.
        if (sessionRequest == event.request) {
            // Store the session user if no user is saved yet.
            UserStorage storage = new UserStorage(this);
            if (storage.getUser() == null) {
                storage.saveUser(event.user);
            }

            routeAfterSession(event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted in onStart rather than onCreate, so a new fetch is sent every time the screen
        // comes back to the foreground.
        sessionRequest = new UserEventHandler.UserFetchRequest();
        EventBus.getDefault().post(sessionRequest);
    }

    public void onEvent(UserEventHandler.UserFetchError event) {
        // A fetch error is routed as a null session, which leads to IntroActivity.
        routeAfterSession((UserEventHandler.UserSessionEvent) null);
    }

    private void routeAfterSession(UserEventHandler.UserSessionEvent event) {
        // A user with a phone number logs in again; otherwise open the intro or the main screen.
        if (event != null && event.user != null && event.user.getMsisdn() != null && event.user.getMsisdn().length() > 0) {
            requestSubscriptionStatus(event.user);
        } else {
            // A null event or a first-time session picks IntroActivity. For example, a session
            // with firstTime false and an empty msisdn opens MainActivity.
            Intent[] intents = {
                    new Intent(this, (event == null || event.firstTime) ? IntroActivity.class : MainActivity.class)
            };
            // CLEAR_TASK together with NEW_TASK starts the target as the only activity in a fresh
            // task, which removes the splash from the back stack.
            intents[0].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivities(intents);
            // 0 and 0 turn off the switch animation.
            overridePendingTransition(0, 0);
        }
    }

    private void requestSubscriptionStatus(User user) {
        UserEventHandler.UserLoginRequest request = new UserEventHandler.UserLoginRequest(user.getMsisdn());
        EventBus.getDefault().post(request);
    }

    /**
     * Unlike the session handler, this handler and the two below do not check which request the
     * event answers.
     */
    public void onEvent(UserEventHandler.UserLoginLoaded event) {
        Intent[] intents = { new Intent(this, MainActivity.class) };
        intents[0].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivities(intents);
        overridePendingTransition(0, 0);
    }

    public void onEvent(UserEventHandler.UnauthorizedError event) {
        // An unauthorized error falls back to fetching the user's info.
        UserEventHandler.UserInfoRequest request = new UserEventHandler.UserInfoRequest();
        EventBus.getDefault().post(request);
    }

    public void onEvent(UserEventHandler.UserInfoLoaded event) {
        // Save the loaded user before opening the main screen.
        UserStorage storage = new UserStorage(this.getApplicationContext());
        // Overwrites any stored user. The session handler, by contrast, saves only when no user is
        // stored yet.
        storage.saveUser(event.user);

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
