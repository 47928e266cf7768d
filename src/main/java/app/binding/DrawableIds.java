package app.binding;

import br.com.brisarix.tim.saude.R;

/**
 * Drawable ids the library-side views and the image loader use, taken from the app's R.
 */
public final class DrawableIds {
    public static final int ic_arrow_down = R.drawable.ic_arrow_down;
    public static final int ic_arrow_up = R.drawable.ic_arrow_up;
    public static final int transparent_placeholder = R.drawable.transparent_placeholder;

    private DrawableIds() {
    }
}
