/*
 * Exercises MainActivity's shell: the navigation drawer and bottom tabs, the first-use showcases,
 * and the deep links a notification hands to Main. It also covers the Settings, Help and service
 * screens. Each test starts the app with start() or signInAndRestart(), then drives views directly
 * and checks the started activity, the fragment in R.id.content or the latest toast. Drawer moves
 * need slide() to draw frames so the drawer's animation advances. restart() reuses the stored
 * session, so a second Main reflects what earlier steps saved.
 */
package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.content.UserEventHandler;

import br.com.brisarix.library.activity.LibraryWebViewActivity;
import br.com.brisarix.saude.activity.DiscountCardHelpActivity;
import br.com.brisarix.saude.activity.HelpActivity;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.ServiceActivity;
import br.com.brisarix.saude.activity.SettingsActivity;
import br.com.brisarix.saude.activity.SignActivity;
import br.com.brisarix.saude.activity.SpecialistCategoriesActivity;
import br.com.brisarix.saude.activity.SpecialistPostsByCategoryActivity;
import br.com.brisarix.saude.activity.SubscriptionActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.activity.TermsActivity;
import br.com.brisarix.saude.fragment.HealthPocketFragment;
import br.com.brisarix.saude.fragment.HomeOrientationsFragment;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.model.Category;
import br.com.brisarix.saude.model.CustomDeeplink;
import br.com.brisarix.saude.model.Specialist;
import br.com.brisarix.tim.saude.R;

/** The main shell's drawer and deep links, Settings, Help and the service descriptions. */
public class MainShellTest extends RunningApp {

    /** The app's start: Splash -> Intro (first time) -> the pocket choice -> Main. */
    private MainActivity start() throws Exception {
        // The backend must exist before Splash starts; the discount intro option picks the pocket
        // as the first tab.
        backend();
        return firstStartThrough(R.id.layout_intro_discount);
    }

    private static <T extends Activity> T fromDrawer(MainActivity main, int item, Class<T> screen) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Every ImageButton among the toolbar's direct children is clicked, so this relies on the
        // drawer toggle being the only one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();   // the drawer toggle
            }
        }
        // The drawer only counts as open once its slide animation has run, hence the frames before
        // the check.
        slide(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        main.findViewById(item).performClick();
        // Sliding again lets the drawer close before the started screen is awaited.
        slide(main);
        return awaitStarted(main, screen);
    }

    /** Draws the window frame by frame for a second: the drawer slides open or closed. */
    private static void slide(Activity activity) {
        // A 1×1 bitmap is enough to run full draw passes over the window.
        Bitmap frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // 60 steps of 16 ms advance the looper clock by 960 ms, drawing once per step so the
        // animation moves frame by frame.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(new Canvas(frame));
        }
    }

    @Test
    public void drawerOpensEachOfItsScreens() throws Exception {
        MainActivity main = start();

        // Anonymous: the profile item reads as login, and the logout group is hidden.
        assertTrue(texts(main.findViewById(R.id.menu_item_login_my_profile)).contains(main.getString(R.string.menu_login)));
        assertEquals(View.GONE, logoutGroup(main).getVisibility());
        // The login item opens SignActivity with "sign" set to true.
        assertTrue(fromDrawer(main, R.id.menu_item_login_my_profile, SignActivity.class).getIntent().getBooleanExtra("sign", false));
        fromDrawer(main, R.id.menu_item_settings, SettingsActivity.class);
        fromDrawer(main, R.id.menu_item_help, HelpActivity.class);
        // The priority screen reopened from the drawer offers close instead of skip, and the
        // drawer is closed behind it.
        IntroActivity priority = fromDrawer(main, R.id.menu_item_priority, IntroActivity.class);
        assertTrue(priority.findViewById(R.id.img_close).isShown());
        assertFalse(priority.findViewById(R.id.layout_intro_jump).isShown());
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        fromDrawer(main, R.id.discount_card_help, DiscountCardHelpActivity.class);

        // Choosing prevention starts a new Main whose first bottom tab and shown fragment are the
        // orientations home.
        priority.findViewById(R.id.layout_prevention).performClick();   // the priority changes
        MainActivity changed = awaitStarted(priority, MainActivity.class);
        assertEquals(R.id.menu_orientaton, ((BottomNavigationView) changed.findViewById(R.id.bottom_navigation)).getMenu().getItem(0).getItemId());
        assertTrue(shown(changed) instanceof HomeOrientationsFragment);
    }

    @Test
    public void bottomTabsOpenTheirScreens() throws Exception {
        MainActivity main = start();

        main.findViewById(R.id.menu_orientaton).performClick();
        assertTrue(shown(main) instanceof HomeOrientationsFragment);
        main.findViewById(R.id.menu_my_health).performClick();
        assertTrue(shown(main) instanceof MyHealthFragment);
        main.findViewById(R.id.menu_pocket_health).performClick();
        assertTrue(shown(main) instanceof HealthPocketFragment);
    }

    @Test
    public void drawerOpensTheProfileOfASignedInUser() throws Exception {
        MainActivity main = signInAndRestart();

        // Signed in: the same item reads as the profile, the logout group shows, and the item
        // opens SubscriptionActivity instead of sign-in.
        assertTrue(texts(main.findViewById(R.id.menu_item_login_my_profile)).contains(main.getString(R.string.meny_my_profile)));
        assertEquals(View.VISIBLE, logoutGroup(main).getVisibility());
        fromDrawer(main, R.id.menu_item_login_my_profile, SubscriptionActivity.class);
    }

    @Test
    public void firstUseShowcasesShowOnceThenTheDrawerOne() throws Exception {
        MainActivity main = start();
        // Sliding lets the first showcase appear before the decor is searched.
        slide(main);
        List<TapTargetView> pocket = showcases(main);
        assertEquals(1, pocket.size());

        // A tap away from the target dismisses the pocket showcase, after which the drawer's
        // showcase appears as a different view.
        pocket.get(0).performClick();   // a tap away from the target
        slide(main);

        List<TapTargetView> drawer = showcases(main);
        assertEquals(1, drawer.size());
        assertTrue(drawer.get(0) != pocket.get(0));
        // After a restart no showcase appears, so both were recorded as seen.
        assertTrue(showcases(restart()).isEmpty());
    }

    @Test
    public void couponDeepLinkOpensThatCouponOnThePocketTab() throws Exception {
        signInAndRestart();

        // Coupon 402 is opened on the pocket tab, showing its code SOL10 to a subscriber.
        MainActivity main = deepLink("cupons", "402", null);

        View coupon = main.findViewById(R.id.coupon_view);
        await(coupon::isShown);
        assertEquals("SOL10", ((TextView) coupon.findViewById(R.id.text_coupon_code)).getText().toString());
    }

    @Test
    public void couponDeepLinkOffersPremiumToAnAnonymousUser() throws Exception {
        start();

        // An anonymous user gets the premium offer instead of the code.
        MainActivity main = deepLink("cupons", "402", null);

        await(main.findViewById(R.id.coupon_be_premium_view)::isShown);
        assertFalse(main.findViewById(R.id.coupon_view).isShown());
        // Back only hides the offer; the activity does not finish.
        main.onBackPressed();   // back closes the offer, not the screen
        assertFalse(main.findViewById(R.id.coupon_be_premium_view).isShown());
        assertFalse(main.isFinishing());
    }

    @Test
    public void specialistDeepLinkOpensThatSpecialist() throws Exception {
        start();

        // Specialist id 2 opens the categories screen carrying that specialist.
        MainActivity main = deepLink("especialistas_categorias", "2", null);

        SpecialistCategoriesActivity specialist = awaitStarted(main, SpecialistCategoriesActivity.class);
        assertEquals("Carlos Lima", ((Specialist) specialist.getIntent().getParcelableExtra("EXTRA_SPECIALIST")).getName());
    }

    @Test
    public void specialistPostsDeepLinkOpensThatCategory() throws Exception {
        start();

        // With a category, Main opens the specialist screen, and that screen opens the posts list
        // for category 21.
        MainActivity main = deepLink("especialistas_lista_posts", "2", "21");

        SpecialistCategoriesActivity specialist = awaitStarted(main, SpecialistCategoriesActivity.class);
        SpecialistPostsByCategoryActivity posts = awaitStarted(specialist, SpecialistPostsByCategoryActivity.class);
        assertEquals("Pressão alta", ((Category) posts.getIntent().getParcelableExtra("EXTRA_SECTION_ID")).getName());
    }

    @Test
    public void specialistDeepLinkWithoutItsIdOpensTheOrientationsHome() throws Exception {
        start();

        // Without a content id, the link falls back to the orientations home.
        MainActivity main = deepLink("especialistas_categorias", null, null);

        assertTrue(shown(main) instanceof HomeOrientationsFragment);
    }

    @Test
    public void myHealthDeepLinkOpensThatTabWhateverThePriority() throws Exception {
        start();

        // start() chose the pocket first, yet this link still shows and selects the my-health tab.
        MainActivity main = deepLink("infos_pessoais", null, null);

        assertTrue(shown(main) instanceof MyHealthFragment);
        assertEquals(R.id.menu_my_health, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void pushSwitchIsSavedInTheSession() throws Exception {
        SettingsActivity settings = fromDrawer(start(), R.id.menu_item_settings, SettingsActivity.class);
        SwitchCompat push = settings.findViewById(R.id.push_switch);
        boolean before = push.isChecked();

        // The switch is toggled with the pressed state held during the click, as a finger tap
        // would.
        press(push);
        await(() -> toastShown(R.string.settings_saved_message));

        // The saved value survives a restart and reopening Settings.
        SettingsActivity again = fromDrawer(restart(), R.id.menu_item_settings, SettingsActivity.class);
        assertEquals(!before, ((SwitchCompat) again.findViewById(R.id.push_switch)).isChecked());
    }

    @Test
    public void pushSwitchTurnsBackWhenTheCallFails() throws Exception {
        SettingsActivity settings = fromDrawer(start(), R.id.menu_item_settings, SettingsActivity.class);
        SwitchCompat push = settings.findViewById(R.id.push_switch);
        boolean before = push.isChecked();
        // The failure is queued before the toggle, so the save request it sends is the one that
        // fails.
        backend().failNext("POST", "/api/user/config-push-notification", 500);

        press(push);

        await(() -> toastShown(R.string.settings_error_message));
        // On failure the switch goes back to its earlier state after the error toast.
        assertEquals(before, push.isChecked());
    }

    @Test
    public void settingsLinksOpenPrivacyTermsAndContact() throws Exception {
        SettingsActivity settings = fromDrawer(start(), R.id.menu_item_settings, SettingsActivity.class);

        settings.findViewById(R.id.layout_privacy).performClick();
        LibraryWebViewActivity privacy = awaitStarted(settings, LibraryWebViewActivity.class);
        // Privacy opens the library web view with the URL taken from the string resource.
        assertEquals(settings.getString(R.string.privacy_text_content), privacy.getIntent().getStringExtra("url"));
        settings.findViewById(R.id.layout_terms).performClick();
        awaitStarted(settings, TermsActivity.class);
        settings.findViewById(R.id.layout_contact_us).performClick();
        // Contact starts a chooser; the mail intent sits inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.email_gold), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void helpListsTheFaqAndOpensOne() throws Exception {
        HelpActivity help = fromDrawer(start(), R.id.menu_item_help, HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.help_recycler);
        // Three FAQ entries load; the first starts collapsed with its answer hidden.
        await(() -> list.getChildCount() == 3);

        View first = list.getChildAt(0);
        assertTrue(texts(first).contains("O que é o cartão de desconto?"));
        View answer = first.findViewById(R.id.help_description);
        assertFalse(answer.isShown());
        // Each tap on the header toggles the answer: the first shows it, the second hides it
        // again.
        first.findViewById(R.id.help_component_content).performClick();
        await(answer::isShown);
        assertTrue(texts(first).contains("Um cartão com descontos em remédios nas farmácias parceiras."));
        first.findViewById(R.id.help_component_content).performClick();
        await(() -> !answer.isShown());
    }

    @Test
    public void serviceScreenListsTheDescriptions() throws Exception {
        // start() sets up the backend and session the service screen's request needs.
        start();
        ServiceActivity services = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView list = services.findViewById(R.id.help_recycler);

        await(() -> list.getChildCount() == 3);
        assertTrue(texts(list).contains("Saúde no bolso"));
        // The list carries exactly one item decoration.
        assertEquals(1, list.getItemDecorationCount());
    }

    private static Fragment shown(MainActivity main) {
        // Idling first commits any pending fragment transaction, so the fragment read is the one
        // just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static View logoutGroup(MainActivity main) {
        // Visibility is checked on the logout item's parent group, which is what shows or hides.
        return (View) main.findViewById(R.id.menu_item_logout).getParent();
    }

    private static List<TapTargetView> showcases(Activity activity) {
        List<TapTargetView> found = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are searched, which is where the showcases are
        // found.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                found.add((TapTargetView) decor.getChildAt(i));
            }
        }
        return found;
    }

    /** Main as a notification opens it (the producer of these links is not in the app). */
    private static MainActivity deepLink(String section, String content, String category) {
        // Any of the three fields may be null; Main receives the link under "EXTRA_SECTION".
        CustomDeeplink link = new CustomDeeplink();
        link.setSection(section);
        link.setContent(content);
        link.setCategory(category);
        Intent intent = new Intent(app(), MainActivity.class).putExtra("EXTRA_SECTION", link);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A subscriber signs in by PIN (the sign-in screen's requests), then the app starts again: Splash -> Main. */
    private MainActivity signInAndRestart() throws Exception {
        start();
        // Events are recorded before the sign-in requests run.
        recordEvents();
        signInSubscriber("11987654321");
        return restart();
    }

    /** A fresh start of the app in the same session (the cookie stays), as after a restart. */
    private MainActivity restart() {
        // On a later start Splash goes straight to Main; the intro is not shown again.
        return awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    private static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private static boolean toastShown(int text) {
        // Only the latest toast is compared; with no toast the result is false.
        return app().getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    private static String texts(View view) {
        // Collects the text of every TextView under the view, depth first, one per line, so
        // callers can test with contains.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
