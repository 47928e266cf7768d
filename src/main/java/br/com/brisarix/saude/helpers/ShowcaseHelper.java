/*
 * Shows tap-target tutorial overlays and remembers which ones were seen. saveFlag and readFlag
 * share a preferences file and a key that are both named after the showcase, so readFlag returns
 * false until saveFlag has run for that name. showShowcase highlights any view with a
 * caller-supplied icon. showDrawerShowcase highlights the toolbar's navigation icon using texts
 * from resources. Both build a TapTarget with nearly the same styling and pass three overlay
 * events on to the caller's listener.
 */
package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import br.com.brisarix.tim.saude.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class ShowcaseHelper {
    /**
     * Stores true under a key equal to the showcase name, in a preferences file with that same
     * name; apply writes to disk in the background, so the call returns before the value is
     * persisted.
     */
    public static void saveFlag(Activity activity, String showcaseName) {
        SharedPreferences readFlag = activity.getSharedPreferences(showcaseName, Context.MODE_APPEND);
        SharedPreferences.Editor editor = readFlag.edit();
        editor.putBoolean(showcaseName, true);
        editor.apply();
    }

    /**
     * Reads the flag that saveFlag wrote, and gives false for a showcase never marked as seen.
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
     * the same TapTargetView to the listener.
     */
    public static void showShowcase(Activity activity,
                                    View target,
                                    String title,
                                    String description,
                                    Drawable image,
                                    TapTargetView.Listener listener) {

        TapTarget buildConfig = TapTarget.forView(target, title, description);
        buildConfig.outerCircleColor(R.color.showcase_outer_circle);
        buildConfig.outerCircleAlpha(0.99f);
        buildConfig.targetCircleColor(android.R.color.white);
        buildConfig.titleTextSize(24);
        buildConfig.descriptionTextSize(14);
        buildConfig.dimColor(android.R.color.white);
        // The typeface is built from the asset path named by a string resource, anew on every
        // call.
        buildConfig.textTypeface(Typeface.createFromAsset(activity.getAssets(),
                activity.getString(R.string.defaultTabLayoutFont)));
        buildConfig.tintTarget(false);
        buildConfig.drawShadow(true);
        buildConfig.targetRadius(50);
        buildConfig.cancelable(true);
        buildConfig.icon(image);
        buildConfig.transparentTarget(false);

        // Forwards the showcase events to the caller's listener
        TapTargetView.showFor(activity, buildConfig, new TapTargetView.Listener() {
            @Override
            public void onOuterCircleClick(TapTargetView view) {
                // Super runs first so the library's default handling happens before the caller's
                // code; onTargetDismissed is not overridden here, so the caller's listener never
                // receives it.
                super.onOuterCircleClick(view);
                listener.onOuterCircleClick(view);
            }

            @Override
            public void onTargetCancel(TapTargetView view) {
                super.onTargetCancel(view);
                listener.onTargetCancel(view);
            }

            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                listener.onTargetClick(view);
            }
        });
    }

    /**
     * Follows the same flow as showShowcase, with these differences: the target is the toolbar's
     * navigation icon, and the title and description come from string resources. Title and body
     * text are set to white, the radius is smaller (30), and the target is transparent. No icon
     * drawable is set.
     */
    public static void showDrawerShowcase(Activity activity, Toolbar toolbar, TapTargetView.Listener listener) {
        TapTarget config = TapTarget.forToolbarNavigationIcon(toolbar, activity.getString(R.string.showcase_drawer_menu_title), activity.getString(R.string.showcase_drawer_menu_description));
        config.outerCircleColor(R.color.showcase_outer_circle);
        config.outerCircleAlpha(0.99f);
        config.targetCircleColor(android.R.color.white);
        config.titleTextSize(24);
        config.textTypeface(Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.defaultTabLayoutFont)));
        config.descriptionTextSize(14);
        config.titleTextColor(android.R.color.white);
        config.textColor(android.R.color.white);
        config.dimColor(android.R.color.white);
        config.tintTarget(false);
        config.drawShadow(true);
        config.targetRadius(30);
        config.cancelable(true);
        config.transparentTarget(true);

        // Same forwarding as in showShowcase, super first and then the caller's listener, so a
        // null listener fails here too.
        TapTargetView.showFor(activity, config, new TapTargetView.Listener() {
            @Override
            public void onOuterCircleClick(TapTargetView view) {
                super.onOuterCircleClick(view);
                listener.onOuterCircleClick(view);
            }

            @Override
            public void onTargetCancel(TapTargetView view) {
                super.onTargetCancel(view);
                listener.onTargetCancel(view);
            }

            @Override
            public void onTargetClick(TapTargetView view) {
                super.onTargetClick(view);
                listener.onTargetClick(view);
            }
        });
    }


}
