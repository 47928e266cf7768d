package app.binding;

import br.com.brisarix.tim.saude.R;

/**
 * String ids the library-side views use, taken from the app's R.
 */
public final class StringIds {
    public static final int html_template = R.string.html_template;

    private StringIds() {
    }
}
