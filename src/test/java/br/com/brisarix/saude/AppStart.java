/*
 * Starts the app from its splash screen under Robolectric, with native graphics so the window can
 * be drawn, and reports the screen it ends on. A shadowed activity only records the intents it
 * starts, so follow builds each recorded intent with Robolectric.buildActivity and repeats until
 * no new start appears. Taps named in the click property go through tap, and each is followed by
 * follow again. printTexts then dumps the final window and it is drawn to a PNG. backend() is
 * called before the first screen is built.
 */
package br.com.brisarix.saude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import br.com.brisarix.saude.activity.SplashActivity;

/**
 * The start command (README): runs the launcher against the backend stand-in, follows the screens it opens, and prints
 * the screen it reaches (its visible texts, and a PNG of the window in target/start-screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends RunningApp {

    @Test
    public void start() throws Exception {
        backend();
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // -Dclick="text,text": taps the view showing each text in turn, following the screens each tap opens.
        for (String text : System.getProperty("click", "").split(",")) {
            // Empty pieces are skipped: the default "" splits into one empty string, and "a,,b"
            // leaves one in the middle.
            if (!text.isEmpty()) {
                System.out.println("tap " + text);
                // The text is trimmed so that "-Dclick=a, b" still matches "b". If no view
                // matches, nothing is clicked and follow finds no new screen.
                tap(screen.getWindow().getDecorView(), text.trim());
                screen = follow(screen);
            }
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // createBitmap rejects a zero width or height, so a window that was never measured (0x0)
        // gives a 1x1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** Brings up each screen the given one opens, until none opens another. */
    private static Activity follow(Activity screen) throws Exception {
        // At most five hops, so screens that keep starting one another still end. Each hop passes
        // 3000 to await while it waits for a start.
        for (int step = 0; step < 5; step++) {
            // A new effectively final copy is made each round, because the lambda cannot capture
            // the reassigned screen.
            Activity from = screen;
            try {
                await(() -> shadowOf(from).peekNextStartedActivity() != null, 3000);
            } catch (AssertionError settled) {
                break;
            }
            // peek leaves the intent queued. get removes it, so the same start is not followed
            // twice.
            Intent next = shadowOf(from).getNextStartedActivity();
            System.out.println("-> " + next.getComponent().getShortClassName());
            // The screen is built from the started intent itself, so its extras reach the new
            // screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        return screen;
    }

    private static boolean tap(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // Climbs from the matching text to the first ancestor whose performClick runs a
            // listener. The decor view's parent is not a View, which ends the climb.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.performClick()) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
