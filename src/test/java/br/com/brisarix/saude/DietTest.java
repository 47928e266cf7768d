/*
 * Drives the diet screens with Robolectric, which records started activities instead of launching
 * them. Each test reads the intent a screen started from its shadow and builds the next activity
 * from it. Helpers find views by their visible text and climb to the nearest clickable ancestor.
 * awaitClock advances the main looper 100ms per poll so that delayed work runs. The recorded
 * events list shows which service messages were sent or answered. openDiet stores the intent it
 * started in detailIntent, and a later receiveResult reuses it, so openDiet must run first.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.tabs.TabLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import app.content.UserEventHandler;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.DietDetailActivity;
import br.com.brisarix.saude.activity.DietPlanListActivity;
import br.com.brisarix.saude.activity.DietVideoActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MappingDietActivity;
import br.com.brisarix.saude.activity.SelectDietActivity;
import br.com.brisarix.saude.activity.SignActivity;
import br.com.brisarix.saude.activity.WebviewActivity;
import br.com.brisarix.saude.fragment.DietListFragment;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.saude.model.DietDetail;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.remote.DietService;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** Diet, from My Health against the backend stand-in. */
public class DietTest extends RunningApp {

    /** Splash -> Intro -> "medical record" priority -> Main, which opens on My Health with the diet card. */
    private MainActivity startOnMyHealth() throws Exception {
        backend();
        // Recording starts before any screen is built, so the session and diet events from the
        // first start are all captured.
        recordEvents();
        return awaitDietCard(firstStartThrough(R.id.layout_medical_record));
    }

    /** The card shows once Picasso's batch of loaded pictures, held 200ms on the clock, reaches it. */
    private static MainActivity awaitDietCard(MainActivity main) {
        awaitClock(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
            // The view check comes before findViewById because the fragment may be attached before
            // its view exists.
            return f instanceof MyHealthFragment && f.getView() != null
                    && f.getView().findViewById(R.id.diet_plan_view_start_continue_layout).isShown();
        });
        return main;
    }

    /** Signs a number in as a subscriber through the app's request events and stores the user, as the sign screen does. */
    private User signIn(String number) throws Exception {
        signInSubscriber(number);
        // reduce((a, b) -> b) keeps the last session event, so an earlier anonymous session
        // recorded during startOnMyHealth is passed over. get() throws if no session event was
        // recorded.
        User user = events.stream().filter(e -> e instanceof UserEventHandler.UserSessionEvent).reduce((a, b) -> b)
                .map(e -> ((UserEventHandler.UserSessionEvent) e).user).get();
        assertFalse(user.isAnonymous());
        // The user is stored so that screens built afterwards see the subscriber.
        new UserStorage(app()).saveUser(user);
        return user;
    }

    private static View findText(View view, String text) {
        // contentEquals compares any CharSequence, so styled text still matches. A hidden match is
        // ignored and the search goes on.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        View found = null;
        // The loop runs zero times for a plain view and stops at the first child subtree that
        // holds the text. The method returns null when nothing matches.
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = findText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the nearest view holding the text that takes clicks (a row, an option). */
    private static void clickText(Activity activity, String text) {
        // await (not awaitClock) polls until the text is visible, so clickIn never starts from a
        // null view.
        await(() -> shows(activity, text));
        clickIn(activity.getWindow().getDecorView(), text);
    }

    /** Waits with the clock running: image loads (Picasso's batches) and delayed reveals need it. */
    private static void awaitClock(BooleanSupplier condition) {
        await(() -> {
            // Each poll advances the clock by 100ms. For example, a batch held for 200ms becomes
            // visible by the second poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void awaitShown(Activity activity, String text) {
        awaitClock(() -> shows(activity, text));
    }

    /**
     * Set by openDiet for the detail it last opened. receiveResult needs this same intent to hand
     * a result back to the list's request.
     */
    private Intent detailIntent;

    /** Taps the diet in the first (women's) tab and brings up the detail the list starts for result 10. */
    private DietDetailActivity openDiet(DietPlanListActivity plans, String name) {
        // The search is limited to the first tab's view, so a diet with the same name in the other
        // tab is not clicked.
        clickIn(tab(plans, 0), name);
        // Taking the start removes it from the shadow's queue. The list asked with request code
        // 10.
        ShadowActivity.IntentForResult started = shadowOf(plans).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        detailIntent = started.intent;
        DietDetailActivity detail = Robolectric.buildActivity(DietDetailActivity.class, detailIntent).setup().get();
        // The meal title appears only after the detail has loaded, so the name is checked after
        // it.
        awaitShown(detail, "Café da manhã");
        assertTrue(shows(detail, name));
        return detail;
    }

    private static View tab(DietPlanListActivity plans, int position) {
        // The tab is chosen by its position among the list fragments that have a view. This relies
        // on the fragment order matching the tab order, and get() throws if there are fewer
        // fragments.
        return plans.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DietListFragment && f.getView() != null).skip(position).findFirst().get().getView();
    }

    private static void clickIn(View root, String text) {
        View view = findText(root, text);
        // The text view itself counts if it has a listener. Otherwise the first ancestor with one
        // receives the click.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static boolean myDietLabelShown(DietPlanListActivity plans, String name) {
        View row = findText(tab(plans, 0), name);
        // Climbs from the diet's name to the row that contains the my-diet label, then reports
        // whether that label is shown.
        while (row.findViewById(R.id.item_diet_plan_list_content_my_diet_text_view) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.item_diet_plan_list_content_my_diet_text_view).isShown();
    }

    /** Answers the questionnaire: "see diet" stays off until the last answer, then it is tapped. */
    private static void answer(MappingDietActivity mapping, String... answers) {
        View seeDiet = mapping.findViewById(R.id.activity_mapping_diet_see_diet_text_view_button);
        for (String answer : answers) {
            // Checking before every tap makes the test fail if "see diet" becomes enabled before
            // the last answer. For example, with five answers it must still be off before the
            // fifth.
            assertFalse(seeDiet.isEnabled());
            clickText(mapping, answer);
        }
        assertTrue(seeDiet.isEnabled());
        seeDiet.performClick();
    }

    @Test
    public void questionnaireGivesTheStandInsDietAndStartingItMakesItTheirs() throws Exception {
        startOnMyHealth();
        // Signing in after the first start leaves a subscriber as the last session event and in
        // storage.
        signIn("11987654321");
        // The app restarts Main after a sign-in; My Health then has the subscriber.
        MainActivity main = awaitDietCard(Robolectric.buildActivity(MainActivity.class).setup().get());
        main.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();

        DietBePremiumActivity offer = awaitStarted(main, DietBePremiumActivity.class);
        TextView start = offer.findViewById(R.id.activity_diet_be_premium_want_to_be_premium_button);
        assertEquals("COMEÇAR DIETA AGORA", start.getText().toString());
        // The button is clicked only after its delayed reveal has run on the clock.
        awaitClock(start::isShown);
        start.performClick();

        MappingDietActivity mapping = awaitStarted(offer, MappingDietActivity.class);
        answer(mapping, "Masculina", "Perder peso", "Não como carne", "Sim");

        // Perder peso and Sim give one point to diets 2 and 1, "no meat" two to the vegetarian one.
        SelectDietActivity select = awaitStarted(mapping, SelectDietActivity.class);
        awaitShown(select, "Dieta vegetariana");
        select.findViewById(R.id.selected_diet_start_diet_button).performClick();

        DietDetailActivity detail = awaitStarted(select, DietDetailActivity.class);
        awaitShown(detail, "Café da manhã");
        assertTrue(shows(detail, "Dieta vegetariana"));
        // These texts come from the diet the suggestion returned, as shown on the detail header
        // and meal list.
        assertTrue(shows(detail, "2100"));
        assertTrue(shows(detail, "Almoço"));
        WebView breakfast = detail.findViewById(R.id.diet_fragment_content).findViewById(R.id.wrapped_webview);
        // The shadow keeps the HTML last loaded into the breakfast WebView, so the meal list can
        // be checked without rendering it.
        String html = shadowOf(breakfast).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<li>Vitamina de banana</li>"));
        // The my-diet label is shown and the change button hidden, because this diet is now the
        // user's own.
        assertTrue(detail.findViewById(R.id.activity_diet_detail_header_description_my_diet_text_view).isShown());
        assertFalse(detail.findViewById(R.id.activity_diet_detail_change_diet_button).isShown());

        // My Health's card now continues that diet.
        MainActivity again = awaitDietCard(Robolectric.buildActivity(MainActivity.class).setup().get());
        again.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        // No await is needed here: the click records the start at once, and it names the detail
        // screen directly.
        Intent mine = shadowOf(again).getNextStartedActivity();
        assertEquals(DietDetailActivity.class.getName(), mine.getComponent().getClassName());
        // Diet id 3 is the one that was started above. The default 0 would mean the extra was
        // missing.
        assertEquals(3L, mine.getLongExtra("EXTRA_DIET_ID", 0));
    }

    @Test
    public void planListShowsThePlansPerGenderAndChangingDietReloadsIt() throws Exception {
        backend();
        recordEvents();
        // This test needs no first start; signing in already stores the subscriber that the list
        // receives through EXTRA_USER.
        User user = signIn("11912345678");
        Intent open = new Intent(app(), DietPlanListActivity.class).putExtra("EXTRA_USER", user).putExtra("EXTRA_TAB_SECTION", 0);
        DietPlanListActivity plans = Robolectric.buildActivity(DietPlanListActivity.class, open).setup().get();
        TabLayout tabs = plans.findViewById(R.id.diet_plan_list_tab_layout);
        // The vegetarian diet's name appearing shows that the plans have loaded into the tabs.
        awaitShown(plans, "Dieta vegetariana");
        assertEquals("Feminina", tabs.getTabAt(0).getText().toString());
        assertEquals("Masculina", tabs.getTabAt(1).getText().toString());

        // A first diet: the detail shows its meals and video, and choosing it sets no result.
        DietDetailActivity first = openDiet(plans, "Dieta equilibrada");
        assertTrue(shows(first, "1800"));
        first.findViewById(R.id.activity_diet_detail_header_play_video_image_view).performClick();
        DietVideoActivity video = awaitStarted(first, DietVideoActivity.class);
        JZVideoPlayer player = video.findViewById(R.id.jz_fullscreen_id);
        // The video URL points at the local backend's media path for this diet, and the player and
        // the media manager must agree on it.
        assertEquals("http://localhost:18089/media/dieta-equilibrada.mp4", player.getCurrentUrl());
        assertEquals(player.getCurrentUrl(), JZMediaManager.getCurrentDataSource());
        first.findViewById(R.id.activity_diet_detail_change_diet_button).performClick();
        // Changing the diet shows the my-diet label. Waiting for it confirms the change was
        // applied before the screen finishes.
        awaitClock(() -> first.findViewById(R.id.activity_diet_detail_header_description_my_diet_text_view).isShown());
        first.finish();
        // The first diet sets no result, so the shadow reports the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).getResultCode());

        // Changing to another one answers 11, and the list asks the stand-in again.
        DietDetailActivity second = openDiet(plans, "Dieta para emagrecer");
        second.findViewById(R.id.activity_diet_detail_change_diet_button).performClick();
        awaitClock(() -> second.findViewById(R.id.activity_diet_detail_header_description_my_diet_text_view).isShown());
        second.finish();
        assertEquals(11, shadowOf(second).getResultCode());
        // Plan loads are counted before the result is delivered, so the wait below needs a new
        // one. For example, with one load already recorded, it waits for a second.
        long loads = events.stream().filter(e -> e instanceof DietService.PlanLoaded).count();
        // detailIntent is the request this list made for the second diet, so the result reaches
        // the list's own handler with code 11.
        shadowOf(plans).receiveResult(detailIntent, 11, null);
        awaitClock(() -> events.stream().filter(e -> e instanceof DietService.PlanLoaded).count() > loads
                && myDietLabelShown(plans, "Dieta para emagrecer"));
        // Only the new diet keeps the label after the reload.
        assertFalse(myDietLabelShown(plans, "Dieta equilibrada"));
    }

    @Test
    public void anonymousUserGetsThePremiumOfferAndAfterSignInLandsOnTheDiet() throws Exception {
        // No sign-in happened, so My Health holds the anonymous user.
        MainActivity main = startOnMyHealth();
        main.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        DietBePremiumActivity offer = awaitStarted(main, DietBePremiumActivity.class);
        TextView want = offer.findViewById(R.id.activity_diet_be_premium_want_to_be_premium_button);
        awaitClock(want::isShown);
        // The anonymous user sees the offer's premium text instead of the subscriber's "COMEÇAR
        // DIETA AGORA".
        assertEquals(offer.getString(R.string.medicine_offers_premium_button), want.getText().toString());
        want.performClick();
        Intent checkout = shadowOf(offer).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout opens in the app's WebviewActivity with the URL taken from resources.
        assertEquals(offer.getString(R.string.card_checkout_url), checkout.getStringExtra("extra.url"));

        // The questionnaire is open to everyone; starting its diet is not.
        offer.findViewById(R.id.activity_diet_be_premium_continue_button).performClick();
        MappingDietActivity mapping = awaitStarted(offer, MappingDietActivity.class);
        // The four answers enable "see diet", and the suggested diet is checked on the select
        // screen.
        answer(mapping, "Feminina", "Manter o peso", "Todos os dias", "Sim");
        SelectDietActivity select = awaitStarted(mapping, SelectDietActivity.class);
        awaitShown(select, "Dieta equilibrada");
        select.findViewById(R.id.selected_diet_start_diet_button).performClick();
        DietBePremiumActivity full = awaitStarted(select, DietBePremiumActivity.class);
        // An anonymous start sends no selection; it leads to the full offer instead.
        assertTrue(events.stream().noneMatch(e -> e instanceof DietService.SelectRequest));

        View alreadyPremium = full.findViewById(R.id.activity_diet_be_premium_detail_continue_button);
        assertTrue(alreadyPremium.isShown());
        alreadyPremium.performClick();
        ShadowActivity.IntentForResult sign = shadowOf(full).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), sign.intent.getComponent().getClassName());
        // The sign screen is started for result with request code 3, which the result below must
        // answer.
        assertEquals(3, sign.requestCode);
        shadowOf(full).getNextStartedActivity();   // the same start, in the plain list
        // The subscriber is stored before the result arrives, so the code that handles RESULT_OK
        // finds a signed-in user.
        signIn("11955554444");
        shadowOf(full).receiveResult(sign.intent, Activity.RESULT_OK, null);

        // Main (diet section) with the diet's detail on top of it.
        awaitClock(() -> shadowOf(full).peekNextStartedActivity() != null);
        // Two starts follow the result. They are matched by class, not by the order in which they
        // were recorded.
        List<Intent> stack = List.of(shadowOf(full).getNextStartedActivity(), shadowOf(full).getNextStartedActivity());
        Intent home = stack.stream().filter(i -> i.getComponent().getClassName().equals(MainActivity.class.getName())).findFirst().get();
        assertEquals("dieta", ((CustomDeeplink) home.getParcelableExtra("EXTRA_SECTION")).getSection());
        // Compared by reference, so this picks the one start that is not Main.
        Intent top = stack.stream().filter(i -> i != home).findFirst().get();
        assertEquals(DietDetailActivity.class.getName(), top.getComponent().getClassName());
        DietDetailActivity detail = Robolectric.buildActivity(DietDetailActivity.class, top).setup().get();
        awaitShown(detail, "Café da manhã");
        assertTrue(shows(detail, "Dieta equilibrada"));
        // The label shows that the diet became the user's after the sign-in.
        assertTrue(detail.findViewById(R.id.activity_diet_detail_header_description_my_diet_text_view).isShown());
    }

    @Test
    public void anonymousPickFromTheMensTabReturnsToThatTabAfterSignIn() throws Exception {
        backend();
        recordEvents();
        post(new UserEventHandler.UserFetchRequest());
        // The fetch with no signed-in user gives an anonymous session, which is stored like a real
        // sign-in.
        User anonymous = awaitEvent(UserEventHandler.UserSessionEvent.class).user;
        new UserStorage(app()).saveUser(anonymous);
        Intent open = new Intent(app(), DietPlanListActivity.class).putExtra("EXTRA_USER", anonymous);
        DietPlanListActivity plans = Robolectric.buildActivity(DietPlanListActivity.class, open).setup().get();
        awaitShown(plans, "Dieta vegetariana");
        ((TabLayout) plans.findViewById(R.id.diet_plan_list_tab_layout)).getTabAt(1).select();
        clickIn(tab(plans, 1), "Dieta vegetariana");

        DietBePremiumActivity full = awaitStarted(plans, DietBePremiumActivity.class);
        full.findViewById(R.id.activity_diet_be_premium_detail_continue_button).performClick();
        // Taken from the plain start list; the request code is not checked here.
        Intent sign = shadowOf(full).getNextStartedActivity();
        signIn("11933332222");
        shadowOf(full).receiveResult(sign, Activity.RESULT_OK, null);

        // Main, the plan list and the diet's detail; the diet is only shown, not chosen.
        List<Intent> stack = List.of(shadowOf(full).getNextStartedActivity(), shadowOf(full).getNextStartedActivity(),
                shadowOf(full).getNextStartedActivity());
        Intent list = stack.stream().filter(i -> i.getComponent().getClassName().equals(DietPlanListActivity.class.getName()))
                .findFirst().get();
        DietPlanListActivity again = Robolectric.buildActivity(DietPlanListActivity.class, list).setup().get();
        awaitShown(again, "Dieta vegetariana");
        // The rebuilt list opens on tab 1, the tab the pick came from.
        assertEquals(1, ((TabLayout) again.findViewById(R.id.diet_plan_list_tab_layout)).getSelectedTabPosition());
        // No selection request at all: after this sign-in the diet is only shown, not chosen.
        assertTrue(events.stream().noneMatch(e -> e instanceof DietService.SelectRequest));
    }

    @Test
    public void aChangedAnswerReplacesTheEarlierOneAndCountsOnce() throws Exception {
        backend();
        recordEvents();
        MappingDietActivity mapping = Robolectric.buildActivity(MappingDietActivity.class).setup().get();
        // "Masculina" answers the first question again, so after five taps only four questions are
        // answered and the button enables only at "Não".
        answer(mapping, "Feminina", "Perder peso", "Todos os dias", "Masculina", "Não");
        awaitStarted(mapping, SelectDietActivity.class);
        DietDetail diet = awaitEvent(DietService.DietItemLoaded.class).detail;
        assertEquals("Dieta para emagrecer", diet.getTitle());
        // The title and gender id 2 belong to the suggestion for the later answers, so the
        // replaced "Feminina" did not count.
        assertEquals(Long.valueOf(2), diet.getGenderId());
    }

    @Test
    public void aFailedSuggestionKeepsTheWaitingViewAndSaysSo() throws Exception {
        // Only the next POST to the mapping path fails with 500, so the suggestion request gets
        // the error while other requests go through.
        backend().failNext("POST", "/api/diet-plan/diet-mapping", 500);
        recordEvents();
        MappingDietActivity mapping = Robolectric.buildActivity(MappingDietActivity.class).setup().get();
        answer(mapping, "Feminina", "Perder peso", "Todos os dias", "Sim");
        SelectDietActivity select = awaitStarted(mapping, SelectDietActivity.class);

        // The error event carries the HTTP status, which must be 500.
        assertEquals(500, awaitEvent(DietService.DietItemError.class).code);
        // The toast appears on a later turn of the looper, so the wait advances the clock until it
        // matches the generic error message.
        awaitClock(() -> select.getString(R.string.generic_error_message).equals(ShadowToast.getTextOfLatestToast()));
        // The waiting view stays up and the selected-diet view never appears after a failure.
        assertTrue(select.findViewById(R.id.activity_select_waiting_view).isShown());
        assertFalse(select.findViewById(R.id.activity_select_diet_selected_custom_view).isShown());
    }
}
