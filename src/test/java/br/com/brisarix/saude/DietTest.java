package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.content.UserEventHandler;
import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.DietDetailActivity;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.MappingDietActivity;
import br.com.brisarix.saude.activity.SelectDietActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** Diet (jobs 23-25), from My Health against the backend stand-in. */
public class DietTest extends RunningApp {

    private static final String NUMBER = "11987654321";

    /** Splash -> Intro -> "medical record" priority -> Main, which opens on My Health with the diet card. */
    private MainActivity startOnMyHealth() throws Exception {
        backend();
        recordEvents();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = awaitStarted(splash, IntroActivity.class);
        intro.findViewById(R.id.layout_medical_record).performClick();
        return awaitDietCard(awaitStarted(intro, MainActivity.class));
    }

    private static MainActivity awaitDietCard(MainActivity main) {
        await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
            return f instanceof MyHealthFragment && f.getView() != null
                    && f.getView().findViewById(R.id.diet_plan_view_start_continue_layout).isShown();
        });
        return main;
    }

    /** Signs a subscriber in through the app's request events and stores the user, as the sign screen does. */
    private User signIn() throws Exception {
        backend().markSubscribed(NUMBER);
        post(new UserEventHandler.UserLoginRequest(NUMBER));
        awaitEvent(UserEventHandler.RequestDoneEvent.class);
        UserEventHandler.UserUpdateRequest validation = new UserEventHandler.UserUpdateRequest(NUMBER, backend().pinFor(NUMBER));
        post(validation);
        awaitEvent(UserEventHandler.UpdateSuccess.class);
        User user = events.stream().filter(e -> e instanceof UserEventHandler.UserSessionEvent
                && ((UserEventHandler.UserSessionEvent) e).request == validation)
                .map(e -> ((UserEventHandler.UserSessionEvent) e).user).findFirst().get();
        assertFalse(user.isAnonymous());
        new UserStorage(app()).saveUser(user);
        return user;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the nearest view holding the text that takes clicks (a row, an option). */
    private static void clickText(Activity activity, String text) {
        await(() -> shows(activity, text));
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits with the clock running: image loads (Picasso's batches) and delayed reveals need it. */
    private static void awaitClock(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static void awaitShown(Activity activity, String text) {
        awaitClock(() -> shows(activity, text));
    }

    @Test
    public void questionnaireGivesTheStandInsDietAndStartingItMakesItTheirs() throws Exception {
        startOnMyHealth();
        signIn();
        // The app restarts Main after a sign-in; My Health then has the subscriber.
        MainActivity main = awaitDietCard(Robolectric.buildActivity(MainActivity.class).setup().get());
        main.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();

        DietBePremiumActivity offer = awaitStarted(main, DietBePremiumActivity.class);
        TextView start = offer.findViewById(R.id.activity_diet_be_premium_want_to_be_premium_button);
        assertEquals("COMEÇAR DIETA AGORA", start.getText().toString());
        awaitClock(start::isShown);
        start.performClick();

        MappingDietActivity mapping = awaitStarted(offer, MappingDietActivity.class);
        View seeDiet = mapping.findViewById(R.id.activity_mapping_diet_see_diet_text_view_button);
        for (String answer : new String[] {"Masculina", "Perder peso", "Não como carne"}) {
            clickText(mapping, answer);
            assertFalse(seeDiet.isEnabled());
        }
        clickText(mapping, "Sim");
        assertTrue(seeDiet.isEnabled());
        seeDiet.performClick();

        // Perder peso and Sim give one point to diets 2 and 1, "no meat" two to the vegetarian one.
        SelectDietActivity select = awaitStarted(mapping, SelectDietActivity.class);
        awaitShown(select, "Dieta vegetariana");
        select.findViewById(R.id.selected_diet_start_diet_button).performClick();

        DietDetailActivity detail = awaitStarted(select, DietDetailActivity.class);
        awaitShown(detail, "Café da manhã");
        assertTrue(shows(detail, "Dieta vegetariana"));
        assertTrue(shows(detail, "2100"));
        assertTrue(shows(detail, "Almoço"));
        assertTrue(detail.findViewById(R.id.activity_diet_detail_header_description_my_diet_text_view).isShown());
        assertFalse(detail.findViewById(R.id.activity_diet_detail_change_diet_button).isShown());
    }
}
