/*
 * Two static helpers. One logs the simple class name of the shown screen through Timber at debug
 * level; the other sets a view's margins in place.
 */
package br.com.brisarix.saude.helpers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

public class ScreenTracker {
    /**
     * Records that the screen was shown; the screen is named by its class.
     */
    public static void track(Activity activity) {
        Timber.d("screen %s", activity.getClass().getSimpleName());
    }

    /**
     * Margins are in pixels. Views whose layout params carry no margins are left as they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // Changing the params object in place does not by itself make the view measure and lay
            // out again, so requestLayout is needed.
            view.requestLayout();
        }
    }
}
