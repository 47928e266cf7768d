package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import java.io.InputStream;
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

import androidx.appcompat.app.AlertDialog;

import app.content.UserEventHandler;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.DetailActivity;
import br.com.brisarix.saude.activity.FreemiumActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SignActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.activity.SubscriptionActivity;
import br.com.brisarix.saude.activity.WebviewActivity;
import br.com.brisarix.saude.helpers.AlertScheduler;
import br.com.brisarix.saude.helpers.CardRequestLauncher;
import br.com.brisarix.saude.model.MedicineAlert;
import br.com.brisarix.saude.model.MedicineAlertCompleteWithId;
import br.com.brisarix.saude.remote.MedicineAlertController;
import br.com.brisarix.saude.storage.SharedAlarmRepository;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** Jobs 1, 4-8: session, sign-in by phone and PIN, subscription, log out, premium walls, web checkout. */
public class AccountTest extends RunningApp {

    /** The stand-in lives as long as the class: each test signs in with its own number. */
    private static int lines;

    private final String number = "1198765" + String.format("%04d", ++lines);

    private MainActivity startMain() {
        Intent intent = new Intent(app(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The sign screen once its form (after the product answer) is shown. */
    private SignActivity openSign(Activity from) {
        SignActivity sign = awaitStarted(from, SignActivity.class);
        await(() -> sign.findViewById(R.id.sign_content).getVisibility() == View.VISIBLE);
        return sign;
    }

    private void typeAndContinue(SignActivity sign, String text) throws Exception {
        ((TextView) sign.findViewById(R.id.sign_number)).setText(text);
        View button = sign.findViewById(R.id.sign_continue_button);
        assertTrue(button.isEnabled());
        click(button);
    }

    /** Sign-in of a subscriber through the screen: number, the PIN the stand-in sent, then the alert list. */
    private SignActivity signIn(Activity from) throws Exception {
        backend().markSubscribed(number);
        SignActivity sign = openSign(from);
        typeAndContinue(sign, number);
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        typeAndContinue(sign, backend().pinFor(number));
        await(sign::isFinishing);
        return sign;
    }

    /**
     * A tap. ButterKnife's click debouncing re-enables taps through a post to the main looper, which a test's end drops;
     * the static switch is set back as the next frame would.
     */
    private static void click(View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        assertTrue(view.performClick());
    }

    private static User storedUser() {
        return new UserStorage(app()).getUser();
    }

    /** The texts of the views not gone (a closed drawer is only invisible). */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.GONE) {
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }

    private static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unsubscribedNumberCannotSignInAndStaysAnonymous() throws Exception {
        backend();
        recordEvents();
        MainActivity main = startMain();
        click(main.findViewById(R.id.menu_item_login_my_profile));
        SignActivity sign = openSign(main);

        typeAndContinue(sign, number);

        awaitEvent(UserEventHandler.UnauthorizedError.class);
        TextView warning = sign.findViewById(R.id.sign_warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(app().getString(R.string.sign_invalid_phone), warning.getText().toString());
        assertFalse(sign.isFinishing());
        assertTrue(storedUser() == null || storedUser().isAnonymous());
    }

    @Test
    public void subscriberSignsInWithThePinAndIsShownInDrawerAndProfile() throws Exception {
        recordEvents();
        MainActivity main = startMain();
        click(main.findViewById(R.id.menu_item_login_my_profile));

        SignActivity sign = signIn(main);

        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        User user = storedUser();
        assertFalse(user.isAnonymous());
        assertEquals(number.substring(0, 2) + " " + number.substring(2), user.getMsisdnFormatted());
        MainActivity again = startMain();
        assertTrue(texts(again.getWindow().getDecorView()).contains(app().getString(R.string.meny_my_profile)));
        click(again.findViewById(R.id.menu_item_login_my_profile));
        SubscriptionActivity profile = awaitStarted(again, SubscriptionActivity.class);
        assertTrue(texts(profile.getWindow().getDecorView()).contains(number.substring(0, 2) + " " + number.substring(2)));
    }

    @Test
    public void wrongPinShowsTheErrorAndKeepsTheSmsStep() throws Exception {
        backend().markSubscribed(number);
        recordEvents();
        MainActivity main = startMain();
        click(main.findViewById(R.id.menu_item_login_my_profile));
        SignActivity sign = openSign(main);
        typeAndContinue(sign, number);
        awaitEvent(UserEventHandler.RequestDoneEvent.class);

        String pin = backend().pinFor(number);
        typeAndContinue(sign, pin.equals("0000") ? "1111" : "0000");

        awaitEvent(UserEventHandler.LoginNotAcceptable.class);
        TextView warning = sign.findViewById(R.id.sign_warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(app().getString(R.string.sign_invalid_sms), warning.getText().toString());
        assertFalse(sign.isFinishing());
        assertTrue(storedUser() == null || storedUser().isAnonymous());
    }

    @Test
    public void offWifiTheLookedUpNumberSignsIn() throws Exception {
        backend().markSubscribed(number);
        backend().setLookupMsisdn(number);
        recordEvents();
        MainActivity main = startMain();
        click(main.findViewById(R.id.menu_item_login_my_profile));
        SignActivity sign = awaitStarted(main, SignActivity.class);

        UserEventHandler.RequestDoneEvent done = awaitEvent(UserEventHandler.RequestDoneEvent.class);
        assertEquals(number, ((UserEventHandler.UserLoginRequest) done.request).email);
        typeAndContinue(sign, backend().pinFor(number));

        await(sign::isFinishing);
        assertFalse(storedUser().isAnonymous());
        backend().setLookupMsisdn(null);
    }

    @Test
    public void startRestoresTheSubscribersSession() throws Exception {
        recordEvents();
        signIn(startMainAndOpenSign());
        events.clear();

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        awaitEvent(UserEventHandler.UserLoginLoaded.class);
        awaitStarted(splash, MainActivity.class);
        assertFalse(storedUser().isAnonymous());
    }

    private MainActivity startMainAndOpenSign() throws Exception {
        MainActivity main = startMain();
        click(main.findViewById(R.id.menu_item_login_my_profile));
        return main;
    }

    @Test
    public void startWithALapsedSubscriberFallsBackToAnAnonymousSession() throws Exception {
        recordEvents();
        signIn(startMainAndOpenSign());
        backend().failNext("POST", "/api/user/login", 401);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        awaitEvent(UserEventHandler.UserInfoLoaded.class);
        awaitStarted(splash, MainActivity.class);
        assertTrue(storedUser().isAnonymous());
    }

    @Test
    public void cancellingTheSubscriptionReturnsAnAnonymousUserAndOpensTheSms() throws Exception {
        recordEvents();
        signIn(startMainAndOpenSign());
        SubscriptionActivity profile = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        click(profile.findViewById(R.id.profile_signout_button));
        confirmDialog();

        awaitEvent(UserEventHandler.CurrentUserLoaded.class);
        assertTrue(storedUser().isAnonymous());
        Intent first = shadowOf(profile).getNextStartedActivity();
        Intent second = shadowOf(profile).getNextStartedActivity();
        Intent sms = first.getComponent() == null ? first : second;
        Intent main = sms == first ? second : first;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms: 6067", sms.getDataString());
        assertEquals("SAIR", sms.getStringExtra("sms_body"));
    }

    @Test
    public void logOutCancelsTheAlarmsAndRestartsMain() throws Exception {
        recordEvents();
        signIn(startMainAndOpenSign());
        MedicineAlertCompleteWithId alarm = new com.google.gson.Gson().fromJson(
                "{\"id\":7,\"name\":\"Vitamina\",\"hour\":\"08:00\",\"interval\":28800000,\"days\":\"1234567\",\"enabled\":true}",
                MedicineAlertCompleteWithId.class);
        new SharedAlarmRepository(app()).addAlarm(alarm);
        AlertScheduler.scheduleAlert(app(), Calendar.getInstance(), alarm);
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        MainActivity main = startMain();

        click(main.findViewById(R.id.menu_item_logout));
        confirmDialog();

        awaitEvent(UserEventHandler.UserInfoLoaded.class);
        assertTrue(storedUser().isAnonymous());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(new SharedAlarmRepository(app()).getAlarms().isEmpty());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void signInReplacesTheLocalAlarmsWithTheStandInsList() throws Exception {
        recordEvents();
        signIn(startMainAndOpenSign());
        MedicineAlert alert = new com.google.gson.Gson().fromJson("{\"name\":\"Insulina\",\"hour\":\"09:30\",\"interval\":43200000,"
                + "\"days\":\"1234567\",\"enabled\":true,\"user_id\":" + storedUser().getId() + "}", MedicineAlert.class);
        post(new MedicineAlertController.AlertUpdateRequest(alert));
        awaitEvent(MedicineAlertController.AlertUpdateSucceeded.class);
        MedicineAlertCompleteWithId old = new com.google.gson.Gson().fromJson(
                "{\"id\":99999,\"name\":\"Antiga\",\"hour\":\"07:00\",\"interval\":28800000,\"days\":\"1234567\",\"enabled\":true}",
                MedicineAlertCompleteWithId.class);
        new SharedAlarmRepository(app()).addAlarm(old);
        events.clear();

        // Signed in already: the login answers at once with the user (no PIN step).
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, new Intent(app(), SignActivity.class)
                .putExtra("sign", true)).setup().get();
        await(() -> sign.findViewById(R.id.sign_content).getVisibility() == View.VISIBLE);
        typeAndContinue(sign, number);
        awaitEvent(UserEventHandler.UserLoginLoaded.class);
        await(sign::isFinishing);

        List<MedicineAlertCompleteWithId> stored = new SharedAlarmRepository(app()).getAlarms();
        assertEquals(1, stored.size());
        assertEquals("Insulina", stored.get(0).getName());
        AlarmManager alarms = app().getSystemService(AlarmManager.class);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void forbiddenArticleOpensTheFreemiumWallWhoseButtonsLeadToSignInAndCheckout() throws Exception {
        backend();
        recordEvents();
        MainActivity main = startMain();
        Intent article = new Intent(main, DetailActivity.class).putExtra("articleId", 104L);
        main.startActivityForResult(article, 1);
        DetailActivity detail = awaitStarted(main, DetailActivity.class);
        await(detail::isFinishing);
        assertEquals(403, shadowOf(detail).getResultCode());

        shadowOf(main).receiveResult(article, 403, null);
        FreemiumActivity wall = awaitStarted(main, FreemiumActivity.class);

        click(wall.findViewById(R.id.already_member_textview));
        Intent sign = shadowOf(wall).getNextStartedActivityForResult().intent;
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("sign", false));
        shadowOf(Looper.getMainLooper()).idle();
        click(wall.findViewById(R.id.sign_now_button));
        Intent checkout = shadowOf(wall).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(app().getString(R.string.card_checkout_url), checkout.getStringExtra("extra.url"));
    }

    @Test
    public void checkoutSuccessPageLeadsToSignIn() throws Exception {
        backend();
        MainActivity main = startMain();
        CardRequestLauncher.launch(main);
        WebviewActivity web = awaitStarted(main, WebviewActivity.class);
        WebView view = web.findViewById(R.id.webview);
        String page = shadowOf(view).getLastLoadedUrl();
        assertEquals(app().getString(R.string.card_checkout_url), page);

        // The user taps the page's confirm link; the page is the stand-in's.
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("id=\"ok\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        String success = new URL(new URL(page), link.group(1)).toString();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, success);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sign = shadowOf(app()).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getBooleanExtra("sign", true));
        assertTrue(web.isFinishing());
    }
}
