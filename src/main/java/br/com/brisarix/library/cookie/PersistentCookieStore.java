package br.com.brisarix.library.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore whose cookies are also written to SharedPreferences, so they outlive the process.
 * Matching by host and path is left to the JDK's in-memory store; expired cookies are dropped when
 * the store is loaded.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS_NAME = "CookiePrefsFile";
    private static final String KEY_COOKIES = "cookies";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final CookieStore store = new CookieManager().getCookieStore();
    private final Map<String, StoredCookie> stored = new LinkedHashMap<>();

    /**
     * One cookie as written to the preferences. ExpiresAt is -1 for a cookie without expiry.
     */
    private static class StoredCookie {
        String uri;
        String name;
        String value;
        String domain;
        String path;
        long expiresAt;
        boolean secure;
        boolean httpOnly;
        int version;
    }

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        StoredCookie[] saved = gson.fromJson(prefs.getString(KEY_COOKIES, null), StoredCookie[].class);
        long now = System.currentTimeMillis();
        if (saved != null) {
            for (StoredCookie entry : saved) {
                if (entry.expiresAt != -1 && entry.expiresAt <= now) {
                    continue;
                }
                HttpCookie cookie = new HttpCookie(entry.name, entry.value);
                cookie.setDomain(entry.domain);
                cookie.setPath(entry.path);
                cookie.setSecure(entry.secure);
                cookie.setHttpOnly(entry.httpOnly);
                cookie.setVersion(entry.version);
                cookie.setMaxAge(entry.expiresAt == -1 ? -1 : (entry.expiresAt - now) / 1000);
                URI uri = entry.uri == null ? null : URI.create(entry.uri);
                store.add(uri, cookie);
                stored.put(keyOf(uri, cookie), entry);
            }
        }
        save();
    }

    private static String keyOf(URI uri, HttpCookie cookie) {
        return (cookie.getDomain() == null ? String.valueOf(uri == null ? null : uri.getHost()) : cookie.getDomain())
                + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    private void save() {
        prefs.edit().putString(KEY_COOKIES, gson.toJson(stored.values().toArray(new StoredCookie[0]))).apply();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        String key = keyOf(uri, cookie);
        if (cookie.getMaxAge() == 0) {
            stored.remove(key);
        } else {
            StoredCookie entry = new StoredCookie();
            entry.uri = uri == null ? null : uri.toString();
            entry.name = cookie.getName();
            entry.value = cookie.getValue();
            entry.domain = cookie.getDomain();
            entry.path = cookie.getPath();
            entry.expiresAt = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000;
            entry.secure = cookie.getSecure();
            entry.httpOnly = cookie.isHttpOnly();
            entry.version = cookie.getVersion();
            stored.put(key, entry);
        }
        save();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = store.remove(uri, cookie);
        stored.remove(keyOf(uri, cookie));
        save();
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean removed = store.removeAll();
        stored.clear();
        save();
        return removed;
    }
}
