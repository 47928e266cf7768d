package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.tim.saude.R;

/** My Health (jobs 15-19), from the app's start against the backend stand-in. */
public class MyHealthTest extends RunningApp {

    /** Splash -> Intro -> "medical record" priority -> Main, which opens on My Health. */
    private MainActivity startOnMyHealth() throws Exception {
        backend();
        recordEvents();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        IntroActivity intro = awaitStarted(splash, IntroActivity.class);
        intro.findViewById(R.id.layout_medical_record).performClick();
        MainActivity main = awaitStarted(intro, MainActivity.class);
        await(() -> myHealth(main) != null && myHealth(main).getView() != null
                && ((ViewGroup) myHealth(main).getView().findViewById(R.id.layout_my_health_categories_container)).getChildCount() > 0);
        return main;
    }

    private static MyHealthFragment myHealth(FragmentActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return f instanceof MyHealthFragment ? (MyHealthFragment) f : null;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void myHealthShowsSectionsLessonsAndDietCard() throws Exception {
        MainActivity main = startOnMyHealth();
        View root = myHealth(main).getView();
        ViewGroup sections = root.findViewById(R.id.layout_my_health_categories_container);
        assertEquals(2, sections.getChildCount());
        await(() -> showsText(root, "Engasgo") && showsText(root, "Gestação"));
        assertTrue(showsText(root, "Primeiros socorros"));
        await(() -> showsText(root, "Plano de dieta")
                && root.findViewById(R.id.diet_plan_view_start_continue_layout).isShown());

        // The stand-in's user is anonymous: starting the diet offers premium, not the diet itself.
        root.findViewById(R.id.diet_plan_view_start_continue_text_view_button).performClick();
        awaitStarted(main, DietBePremiumActivity.class);
    }
}
