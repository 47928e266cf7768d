package app.binding;

/**
 * Data-binding variable ids of the library-side bindings. The app's bindings use number literals
 * (see the setVariable methods); these take numbers none of them uses, except favorited, which
 * must equal the 6 that Glossary.setFavorited notifies.
 */
public final class BindingIds {
    public static final int favorited = 6;
    public static final int imageUrls = 13;
    public static final int loading = 16;
    public static final int videoReady = 17;

    private BindingIds() {
    }
}
