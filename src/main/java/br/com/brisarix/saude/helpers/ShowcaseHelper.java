package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import e.a.a.c_2;
import e.a.a.d_2;

public class ShowcaseHelper {
    /**
     * Stores true under a key equal to showcaseName, in a preferences file also named
     * showcaseName. readFlag must use the same name for both to see it.
     */
    public static void saveFlag(Activity activity, String showcaseName) {
        SharedPreferences readFlag = activity.getSharedPreferences(showcaseName, Context.MODE_APPEND);
        SharedPreferences.Editor editor = readFlag.edit();
        editor.putBoolean(showcaseName, true);
        editor.apply();
    }

    /**
     * Returns true only after saveFlag ran for this showcaseName; a name never saved reads as
     * false.
     */
    public static boolean readFlag(Context context, String showcaseName) {
        SharedPreferences readFlag = context.getSharedPreferences(showcaseName, Context.MODE_PRIVATE);
        if (readFlag != null) {
            return readFlag.getBoolean(showcaseName, false);
        }
        return false;
    }

    /**
     * The listener must not be null. Each callback runs the base behaviour first and then forwards
     * the same d_2 to the listener.
     */
    public static void showShowcase(Activity activity,
                                    View target,
                                    String title,
                                    String description,
                                    Drawable image,
                                    d_2.m listener) {

        // Most of these settings are repeated in showDrawerShowcase; keep the two in step when
        // changing one.
        c_2 buildConfig = c_2.a(target, title, description);
        buildConfig.c(R.color.showcase_outer_circle);
        buildConfig.a(0.99f);
        buildConfig.d(android.R.color.white);
        buildConfig.h(24);
        buildConfig.a(14);
        buildConfig.b(android.R.color.white);
        // The font file named by the defaultTabLayoutFont string must exist in the app's assets.
        buildConfig.a(Typeface.createFromAsset(activity.getAssets(),
                activity.getString(R.string.defaultTabLayoutFont)));
        buildConfig.c(false);
        buildConfig.b(true);
        buildConfig.e(50);
        buildConfig.a(true);
        buildConfig.a(image);
        buildConfig.d(false);

        // Forwards the showcase events to the caller's listener
        d_2.a(activity, buildConfig, new d_2.m() {
            @Override
            public void a(d_2 d2) {
                super.a(d2);
                listener.a(d2);
            }

            @Override
            public void b(d_2 d2) {
                super.b(d2);
                listener.b(d2);
            }

            @Override
            public void c(d_2 d2) {
                super.c(d2);
                listener.c(d2);
            }
        });
    }

    /**
     * The same as showShowcase, except that it targets the toolbar and takes its title and
     * description from string resources. The listener must not be null.
     */
    public static void showDrawerShowcase(Activity activity, Toolbar toolbar, d_2.m listener) {
        c_2 config = c_2.a(toolbar, activity.getString(R.string.showcase_drawer_menu_title), activity.getString(R.string.showcase_drawer_menu_description));
        config.c(R.color.showcase_outer_circle);
        config.a(0.99f);
        config.d(android.R.color.white);
        config.h(24);
        config.a(Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.defaultTabLayoutFont)));
        config.a(14);
        config.g(android.R.color.white);
        config.f(android.R.color.white);
        config.b(android.R.color.white);
        config.c(false);
        config.b(true);
        config.e(30);
        config.a(true);
        config.d(true);

        // The base callback runs before the listener, as in showShowcase.
        d_2.a(activity, config, new d_2.m() {
            @Override
            public void a(d_2 d2) {
                super.a(d2);
                listener.a(d2);
            }

            @Override
            public void b(d_2 d2) {
                super.b(d2);
                listener.b(d2);
            }

            @Override
            public void c(d_2 d2) {
                super.c(d2);
                listener.c(d2);
            }
        });
    }


}
