/*
 * Drives start-up through Splash, Intro and Main against the local backend. The first start goes
 * to Intro, Intro's choice fixes Main's bottom tabs and is kept for later starts, and a failed or
 * missing backend answer changes where Splash goes. Each test starts the backend before any
 * activity, so Splash's first request reaches it.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.content.UserEventHandler;

import br.com.brisarix.library.model.User;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.storage.UserStorage;
import br.com.brisarix.tim.saude.R;

/** The launcher opens the intro the first time, the intro's choice picks Main's tabs, later starts open Main. */
public class StartTest extends RunningApp {

    @Test
    public void firstStartOpensIntro() throws Exception {
        backend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        IntroActivity intro = awaitStarted(splash, IntroActivity.class);

        assertTrue(intro.findViewById(R.id.layout_intro_jump).isShown());
    }

    @Test
    public void startAfterIntroOpensMainWithSavedTabs() throws Exception {
        backend();
        // Completes a first start so the intro counts as seen and the prevention choice is kept
        // for the next Splash.
        firstStartThrough(R.id.layout_prevention);

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = awaitStarted(again, MainActivity.class);

        assertEquals(R.id.menu_orientaton, menu(main).getItem(0).getItemId());
    }

    @Test
    public void introChoiceSelectsMainMenu() throws Exception {
        backend();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        intro.findViewById(R.id.layout_medical_record).performClick();
        MainActivity main = awaitStarted(intro, MainActivity.class);

        Menu menu = menu(main);
        // Medical record choice: three tabs, My Health first, and its fragment in the content
        // area.
        assertEquals(3, menu.size());
        assertEquals(R.id.menu_my_health, menu.getItem(0).getItemId());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(shown), shown instanceof MyHealthFragment);
    }

    @Test
    public void unreachableBackendOpensIntroEvenAfterIntroWasDone() throws Exception {
        backend();
        firstStartThrough(R.id.text_intro_jump);
        // stopBackend clears the field, so the class teardown finds nothing to stop and the next
        // test's backend() starts a new server.
        stopBackend();

        awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), IntroActivity.class);
    }

    @Test
    public void subscriberRestoreAnsweredUnauthorizedOpensMainWithAFreshSession() throws Exception {
        backend();
        firstStartThrough(R.id.text_intro_jump);
        // Called before signing in, so the events that signInSubscriber awaits are recorded.
        recordEvents();
        signInSubscriber("11987654321");
        // Only the next login answers 401: the one expected from the restore at start-up.
        backend().failNext("POST", "/api/user/login", 401);

        MainActivity main = awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);

        awaitEvent(UserEventHandler.UserInfoLoaded.class);
        User user = new UserStorage(main).getUser();   // Main keeps the session it is given: the fresh one
        // A null number and an empty one both pass, as long as the stored user is anonymous.
        assertTrue(user.isAnonymous() && (user.getMsisdn() == null || user.getMsisdn().isEmpty()));
    }

    private static Menu menu(MainActivity main) {
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
    }
}
