package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisarix.saude.activity.CategoriesBySectionActivity;
import br.com.brisarix.saude.activity.CategoryDetailActivity;
import br.com.brisarix.saude.activity.DietBePremiumActivity;
import br.com.brisarix.saude.activity.IntroActivity;
import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.saude.activity.SplashActivity;
import br.com.brisarix.saude.activity.TrainingVideoActivity;
import br.com.brisarix.saude.fragment.MyHealthFragment;
import br.com.brisarix.saude.remote.MyHealthCategoryController;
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

    private static boolean showsText(View view, String text) {
        return findText(view, text) != null;
    }

    /** Clicks the nearest view holding the text that takes clicks (a row, a card). */
    private static void clickText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        await(() -> showsText(root, text));
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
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

    @Test
    public void sectionListsItsLessonsAndStartingOneMarksItWatched() throws Exception {
        MainActivity main = startOnMyHealth();
        ViewGroup sections = myHealth(main).getView().findViewById(R.id.layout_my_health_categories_container);
        sections.getChildAt(0).findViewById(R.id.text_see_all_categories).performClick();
        CategoriesBySectionActivity section = awaitStarted(main, CategoriesBySectionActivity.class);
        RecyclerView list = section.findViewById(R.id.recycler_categories);
        await(() -> showsText(list, "Engasgo"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(showsText(section.findViewById(R.id.text_header), "Primeiros socorros"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.text_category_last_seen).getVisibility());

        clickText(section, "Engasgo");
        CategoryDetailActivity detail = awaitStarted(section, CategoryDetailActivity.class);
        await(() -> showsText(detail.findViewById(R.id.text_category_name), "Engasgo"));
        detail.findViewById(R.id.button_start_category).performClick();
        awaitEvent(MyHealthCategoryController.CategoryWatchSucceeded.class);
        awaitStarted(detail, TrainingVideoActivity.class);

        // The section, asked again, reports the lesson as seen.
        sections.getChildAt(0).findViewById(R.id.text_see_all_categories).performClick();
        CategoriesBySectionActivity again = awaitStarted(main, CategoriesBySectionActivity.class);
        RecyclerView rows = again.findViewById(R.id.recycler_categories);
        await(() -> showsText(rows, "Engasgo"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.text_category_last_seen).getVisibility());
    }
}
