package app.binding;

import br.com.brisarix.tim.saude.R;

/**
 * Layout ids the library-side views and mappers inflate, taken from the app's R.
 */
public final class LayoutIds {
    public static final int activity_library_webview = R.layout.activity_library_webview;
    public static final int component_help = R.layout.component_help;
    public static final int component_loading = R.layout.component_loading;
    public static final int component_video_player = R.layout.component_video_player;
    public static final int component_wrappable_webview = R.layout.component_wrappable_webview;
    public static final int item_loading = R.layout.item_loading;

    private LayoutIds() {
    }
}
