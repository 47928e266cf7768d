package br.com.brisarix.saude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisarix.saude.activity.MainActivity;
import br.com.brisarix.tim.saude.R;

/** Orientations (jobs 26-30) from the orientations tab against the backend stand-in. */
public class OrientationsTest extends RunningApp {

    /** The main screen on the orientations tab, its home loaded. */
    private MainActivity orientationsTab() throws Exception {
        backend();
        recordEvents();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.menu_orientaton);
        await(() -> texts(main).contains("Nutricionista"));
        return main;
    }

    @Test
    public void homeShowsSpecialistsThemesAndArticles() throws Exception {
        MainActivity main = orientationsTab();
        String shown = texts(main);
        assertTrue(shown, shown.contains("Cardiologista") && shown.contains("Saúde da mulher")
                && shown.contains("Café da manhã saudável em cinco passos"));
        assertEquals(4, count(main, R.id.recycler_articles));
        assertEquals(3, count(main, R.id.recycler_specialists));
        assertEquals(4, count(main, R.id.recycler_themes));
    }

    static int count(Activity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    /** Every text of the tree, one a line. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
