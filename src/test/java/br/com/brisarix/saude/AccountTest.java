/*
 * Runs the account flows end to end on real activities: sign-in by number and PIN, either from the
 * drawer or on a SignActivity built directly, session restore at the splash, subscription and its
 * cancellation, log out, the premium wall and the web checkout. Helpers open screens, type and
 * click, press dialog buttons and read the stored user, and tests wait on bus events or activity
 * state before they assert. The backend keeps its numbers between tests, so each instance makes
 * its own number, and any switch a test sets on it is reset in a finally block.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.content.UserEventHandler;
import br.com.brisarix.library.model.SimpleArticle;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.DetailActivity;
import br.com.brisarix.saude.activity.FreemiumActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SignActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.activity.SubscriptionActivity;
import br.com.brisarix.saude.activity.WebviewActivity;
import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.helpers.ArticleNavigator;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** Session, sign-in by phone and PIN, subscription, log out, premium walls, web checkout. */
public class AccountTest extends RunningApp {

    /**
     * Counts test instances across the class; JUnit makes a new instance for each test, so each
     * gets the next count, and the third one, for example, gets the number 11987650003.
     */
    private static int lines;

    /** The stand-in lives as long as the class: each test has its own number. */
    private final String number = "1198765" + String.format("%04d", ++lines);

    /** The drawer's "login" item opens the sign screen; returned once its form is shown. */
    private static SignActivity openSignFromDrawer() throws Exception {
        return openSignFromDrawer(startMain());
    }

    private static SignActivity openSignFromDrawer(MainActivity main) throws Exception {
        // Before sign-in this drawer item leads to SignActivity; after sign-in the same item opens
        // SubscriptionActivity, as the profile test shows.
        click(main.findViewById(R.id.menu_item_login_my_profile));
        return formShown(awaitStarted(main, SignActivity.class));
    }

    private static SignActivity openSign(boolean member) {
        // The boolean goes in as the sign extra; the tests pass true for a member signing in and
        // false for sign-up.
        Intent intent = new Intent(app(), SignActivity.class).putExtra("sign", member);
        return formShown(Robolectric.buildActivity(SignActivity.class, intent).setup().get());
    }

    private static SignActivity formShown(SignActivity sign) {
        // Waits for sign_content to be visible, so no test types into the form before it is shown.
        await(() -> sign.findViewById(R.id.sign_content).getVisibility() == View.VISIBLE);
        return sign;
    }

    private static void typeAndContinue(SignActivity sign, String text) throws Exception {
        ((TextView) sign.findViewById(R.id.sign_number)).setText(text);
        // Asserting that the button is enabled makes a blocked continue fail the test, instead of
        // being a click that does nothing.
        assertTrue(sign.findViewById(R.id.sign_continue_button).isEnabled());
        click(sign.findViewById(R.id.sign_continue_button));
    }

    /** A subscriber signs in through the drawer's sign screen: number, then the PIN the stand-in sent. */
    private SignActivity signIn() throws Exception {
        return signIn(startMain());
    }

    private SignActivity signIn(MainActivity main) throws Exception {
        // The number is marked subscribed first; without this, the number step ends in
        // UnauthorizedError, as unsubscribedNumberCannotSignIn shows.
        backend().markSubscribed(number);
        SignActivity sign = openSignFromDrawer(main);
        typeAndContinue(sign, number);
        // RequestDoneEvent marks the PIN as sent, and pinFor is read only after it.
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        typeAndContinue(sign, backend().pinFor(number));
        // Sign-in is complete once SignActivity is finishing.
        await(sign::isFinishing);
        return sign;
    }

    /** ButterKnife re-enables taps by a post that a test's end drops; the switch is set back as the next frame would. */
    private static void click(View view) throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // performClick returns false when no click listener is set, so asserting it catches a view
        // that does nothing.
        assertTrue(view.performClick());
    }

    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs whatever the button posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static User storedUser() {
        return new UserStorage(app()).getUser();
    }

    private static boolean anonymous() {
        // Having no stored user at all also counts as anonymous.
        return storedUser() == null || storedUser().isAnonymous();
    }

    private static void assertWarning(SignActivity sign, int text) {
        TextView warning = sign.findViewById(R.id.sign_warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(app().getString(text), warning.getText().toString());
        // A warning keeps the user on the form, so the activity must not be finishing.
        assertFalse(sign.isFinishing());
    }

    /** Texts of the views not gone (a closed drawer is only invisible). */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.GONE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop checks for GONE on every pass, so a GONE group adds none of its children, while
        // an INVISIBLE one still does.
        for (int i = 0; view.getVisibility() != View.GONE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static MedicineAlertCompleteWithId alarm(int id, String name) {
        // The name is placed into the JSON without escaping, so it must not contain a quote or a
        // backslash.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"hour\":\"08:00\",\"interval\":28800000,"
                + "\"days\":\"1234567\",\"enabled\":true}", MedicineAlertCompleteWithId.class);
    }

    @Test
    public void startRestoresTheSubscribersSession() throws Exception {
        recordEvents();
        // signIn leaves a subscriber stored, and the new splash then logs that subscriber in
        // again.
        signIn();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // UserLoginLoaded shows that the stored subscriber was logged in again rather than
        // replaced.
        awaitEvent(UserEventHandler.UserLoginLoaded.class);
        awaitStarted(splash, MainActivity.class);
        assertFalse(anonymous());
    }

    @Test
    public void startWithALapsedSubscriberFallsBackToAnAnonymousSession() throws Exception {
        recordEvents();
        signIn();
        // The next login call answers 401, as it would for a subscription that has ended.
        backend().failNext("POST", "/api/user/login", 401);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Here UserInfoLoaded comes in place of UserLoginLoaded, and the stored user ends up
        // anonymous.
        awaitEvent(UserEventHandler.UserInfoLoaded.class);
        awaitStarted(splash, MainActivity.class);
        assertTrue(anonymous());
    }

    @Test
    public void unsubscribedNumberCannotSignIn() throws Exception {
        backend();
        recordEvents();
        SignActivity sign = openSignFromDrawer();

        // This number was never marked subscribed, so the backend refuses it.
        typeAndContinue(sign, number);

        awaitEvent(UserEventHandler.UnauthorizedError.class);
        assertWarning(sign, R.string.sign_invalid_phone);
        assertTrue(anonymous());
    }

    @Test
    public void subscriberSignsInWithThePinAndIsShownInDrawerAndProfile() throws Exception {
        recordEvents();
        MainActivity main = startMain();

        SignActivity sign = signIn(main);

        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertFalse(anonymous());
        // The shown form is the first two digits, a space, then the rest, so 11987650004 becomes
        // 11 987650004.
        String shown = number.substring(0, 2) + " " + number.substring(2);
        assertEquals(shown, storedUser().getMsisdnFormatted());
        // The drawer now offers the profile entry, and the same item opens the profile screen,
        // which shows the number.
        assertTrue(texts(main.getWindow().getDecorView()).contains(app().getString(R.string.meny_my_profile)));
        click(main.findViewById(R.id.menu_item_login_my_profile));
        SubscriptionActivity profile = awaitStarted(main, SubscriptionActivity.class);
        assertTrue(texts(profile.getWindow().getDecorView()).contains(shown));
    }

    @Test
    public void wrongPinShowsTheError() throws Exception {
        backend().markSubscribed(number);
        recordEvents();
        SignActivity sign = openSignFromDrawer();
        typeAndContinue(sign, number);
        awaitEvent(UserEventHandler.RequestDoneEvent.class);

        // The test types whichever of the two fixed PINs differs from the one that was sent, so
        // the PIN is always wrong.
        typeAndContinue(sign, backend().pinFor(number).equals("0000") ? "1111" : "0000");

        awaitEvent(UserEventHandler.LoginNotAcceptable.class);
        assertWarning(sign, R.string.sign_invalid_sms);
        assertTrue(anonymous());
    }

    @Test
    public void resendSendsANewPinThatSignsIn() throws Exception {
        backend().markSubscribed(number);
        recordEvents();
        SignActivity sign = openSignFromDrawer();
        View resend = sign.findViewById(R.id.sign_sms_resend_text);
        assertFalse(resend.isShown()); // no code to resend before the number is sent
        typeAndContinue(sign, number);
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        // Clearing drops the first RequestDoneEvent, so the wait below can only be met by the
        // event from the resend.
        events.clear();

        assertTrue(resend.isShown());
        click(resend);

        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        // pinFor is read after the resend, so the newer PIN is the one that must sign in.
        typeAndContinue(sign, backend().pinFor(number));
        await(sign::isFinishing);
        assertFalse(anonymous());
    }

    @Test
    public void offWifiTheLookedUpNumberSignsIn() throws Exception {
        backend().markSubscribed(number);
        // The lookup now returns this number, so the sign screen starts the login with it and
        // nothing is typed.
        backend().setLookupMsisdn(number);
        recordEvents();
        try {
            SignActivity sign = openSign(true);

            UserEventHandler.RequestDoneEvent done = awaitEvent(UserEventHandler.RequestDoneEvent.class);
            // The login request carries the number in its email field.
            assertEquals(number, ((UserEventHandler.UserLoginRequest) done.request).email);
            typeAndContinue(sign, backend().pinFor(number));

            await(sign::isFinishing);
            assertFalse(anonymous());
        } finally {
            // Reset in finally because the backend outlives this test, and a lookup left set would
            // reach the tests that run after it.
            backend().setLookupMsisdn(null);
        }
    }

    @Test
    public void signInReplacesTheLocalAlarmsWithTheStandInsList() throws Exception {
        recordEvents();
        signIn();
        MedicineAlert alert = new Gson().fromJson("{\"name\":\"Insulina\",\"hour\":\"09:30\",\"interval\":43200000,"
                + "\"days\":\"1234567\",\"enabled\":true,\"user_id\":" + storedUser().getId() + "}", MedicineAlert.class);
        // A server-side alert for this user is saved through the controller before the second
        // sign-in.
        post(new MedicineAlertController.AlertUpdateRequest(alert));
        awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class);
        // A local alarm that the backend does not have; it must be gone after sign-in.
        new SharedAlarmRepository(app()).addAlarm(alarm(99999, "Antiga"));

        // This session is the subscriber's already: the login answers with the user, no PIN step.
        SignActivity sign = openSign(true);
        typeAndContinue(sign, number);
        awaitEvent(UserEventHandler.UserLoginLoaded.class);
        await(sign::isFinishing);

        List<MedicineAlertCompleteWithId> stored = new SharedAlarmRepository(app()).getAlarms();
        // Exactly one alarm is stored and one is scheduled, so the backend's list replaced the
        // local one instead of merging with it.
        assertEquals(1, stored.size());
        assertEquals("Insulina", stored.get(0).getName());
        assertEquals(1, shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void signUpWithoutInAppSubscriptionShowsTheSmsInstructions() throws Exception {
        backend();

        // With hasSubscription left false, sign-up shows the other subscribe route and hides
        // continue.
        SignActivity sign = openSign(false);

        assertEquals(View.VISIBLE, sign.findViewById(R.id.alternative_subscribe).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.sign_continue_button).getVisibility());
    }

    @Test
    public void aNewNumberContinuesOnlyOnceTheTermsAreAccepted() throws Exception {
        backend().setHasSubscription(true);
        try {
            SignActivity sign = openSign(false);
            ((TextView) sign.findViewById(R.id.sign_number)).setText(number);
            // Before the terms are accepted, a typed number alone leaves continue disabled.
            assertFalse(sign.findViewById(R.id.sign_continue_button).isEnabled());

            click(sign.findViewById(R.id.cbx_terms_accept));
            assertTrue(sign.findViewById(R.id.sign_continue_button).isEnabled());
        } finally {
            backend().setHasSubscription(false);
        }
    }

    @Test
    public void subscribingAnAlreadySubscribedNumberSignsInInstead() throws Exception {
        backend().markSubscribed(number);
        backend().setHasSubscription(true);
        recordEvents();
        try {
            SignActivity sign = openSign(false);
            ((TextView) sign.findViewById(R.id.sign_number)).setText(number);
            click(sign.findViewById(R.id.sign_continue_button));

            // The conflict error comes first, then RequestDoneEvent shows that a PIN was sent for
            // sign-in instead.
            awaitEvent(UserEventHandler.UserRequestConflictError.class);
            awaitEvent(UserEventHandler.RequestDoneEvent.class);
            typeAndContinue(sign, backend().pinFor(number));
            await(sign::isFinishing);
            assertFalse(anonymous());
        } finally {
            backend().setHasSubscription(false);
        }
    }

    @Test
    public void cancellingTheSubscriptionReturnsAnAnonymousUserAndOpensTheSms() throws Exception {
        recordEvents();
        signIn();
        SubscriptionActivity profile = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        click(profile.findViewById(R.id.profile_signout_button));
        // The confirm dialog's positive button starts the cancellation.
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        awaitEvent(UserEventHandler.CurrentUserLoaded.class);
        assertTrue(anonymous());
        Intent first = shadowOf(profile).getNextStartedActivity();
        Intent second = shadowOf(profile).getNextStartedActivity();
        // The code handles either order of the two starts: the intent with a component is
        // MainActivity, and the other is the SMS intent.
        Intent main = first.getComponent() != null ? first : second;
        Intent sms = main == first ? second : first;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("sms: 6067", sms.getDataString());
        assertEquals("SAIR", sms.getStringExtra("sms_body"));
    }

    @Test
    public void logOutCancelsTheAlarmsAndRestartsMain() throws Exception {
        recordEvents();
        signIn();
        new SharedAlarmRepository(app()).addAlarm(alarm(7, "Vitamina"));
        // The alarm is both stored and scheduled, so log out has one of each to remove.
        AlertScheduler.scheduleAlert(app(), Calendar.getInstance(), alarm(7, "Vitamina"));
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        MainActivity main = startMain();

        click(main.findViewById(R.id.menu_item_logout));
        dialogButton(DialogInterface.BUTTON_POSITIVE);

        awaitEvent(UserEventHandler.UserInfoLoaded.class);
        assertTrue(anonymous());
        // Log out must cancel the scheduled alarm and empty the stored list.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(new SharedAlarmRepository(app()).getAlarms().isEmpty());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK makes the restarted MainActivity the only activity left in the task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void forbiddenArticleOpensTheFreemiumWallWhoseButtonsLeadToSignInAndCheckout() throws Exception {
        backend();
        MainActivity main = startMain();
        ArticleNavigator.openArticleDetail(main, new Gson().fromJson("{\"id\":104}", SimpleArticle.class));
        // peek leaves the intent queued, and the intent is kept so the result can be sent back
        // below.
        Intent article = shadowOf(main).peekNextStartedActivityForResult().intent;
        DetailActivity detail = awaitStarted(main, DetailActivity.class);
        await(detail::isFinishing);
        // Opening this article as the anonymous user ends the detail screen with result code 403.
        assertEquals(403, shadowOf(detail).getResultCode());

        // Robolectric does not carry a finished activity's result back on its own, so it is
        // delivered here with the same intent.
        shadowOf(main).receiveResult(article, 403, null);
        FreemiumActivity wall = awaitStarted(main, FreemiumActivity.class);

        click(wall.findViewById(R.id.already_member_textview));
        Intent sign = shadowOf(wall).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // The already-member link opens SignActivity in member mode.
        assertTrue(sign.getBooleanExtra("sign", false));
        click(wall.findViewById(R.id.sign_now_button));
        Intent checkout = shadowOf(wall).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), checkout.getComponent().getClassName());
        // The sign-now button opens the checkout page in WebviewActivity.
        assertEquals(app().getString(R.string.card_checkout_url), checkout.getStringExtra("extra.url"));
    }

    /** Opens the web checkout as the app does and follows the stand-in page's link; returns what the result dialog starts. */
    private static Intent followCheckoutLink(String id) throws Exception {
        backend();
        MainActivity main = startMain();
        CardRequestLauncher.launch(main);
        WebviewActivity web = awaitStarted(main, WebviewActivity.class);
        WebView view = web.findViewById(R.id.webview);
        // The shadow WebView renders nothing, so the page it was asked to load is fetched directly
        // over the network.
        String page = shadowOf(view).getLastLoadedUrl();
        assertEquals(app().getString(R.string.card_checkout_url), page);
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Finds the anchor with the given id and captures its href.
        Matcher link = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // The href is resolved against the page address, as a browser would, and handed to the
        // app's WebViewClient as if the link had been tapped.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new URL(new URL(page), link.group(1)).toString());
        // Three seconds of main-looper time let any delayed step run before the result dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        // Pressing the dialog's neutral button closes the web screen, and the next start recorded
        // on the application is what the helper returns.
        assertTrue(web.isFinishing());
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void checkoutSuccessPageLeadsToSignIn() throws Exception {
        Intent sign = followCheckoutLink("ok");

        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // A successful checkout opens SignActivity in member mode.
        assertTrue(sign.getBooleanExtra("sign", false));
    }

    @Test
    public void checkoutErrorPageLeadsBackToMain() throws Exception {
        Intent main = followCheckoutLink("erro");

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A failed checkout restarts MainActivity with the task cleared.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
