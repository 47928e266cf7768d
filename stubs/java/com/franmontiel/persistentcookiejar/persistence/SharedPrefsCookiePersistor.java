// Stand-in for the unserved library PersistentCookieJar (com.franmontiel): a small working replacement of the members the app calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie, each in
 * its Set-Cookie form. Expired cookies are dropped when loaded.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * Adds hostOnly to the key; the library's key has only scheme, domain, path and name.
     */
    private static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
                + "|" + cookie.hostOnly();
    }

    private static HttpUrl urlOf(Cookie cookie) {
        return new HttpUrl.Builder()
                .scheme(cookie.secure() ? "https" : "http")
                .host(cookie.domain())
                .encodedPath(cookie.path())
                .build();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        List<String> dropped = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            Cookie cookie = null;
            if (value instanceof String) {
                String[] parts = ((String) value).split("\n", 2);
                if (parts.length == 2) {
                    HttpUrl url = HttpUrl.parse(parts[0]);
                    cookie = url == null ? null : Cookie.parse(url, parts[1]);
                }
            }
            // The library keeps expired cookies on load and deletes nothing; here expired or
            // unreadable entries are dropped and removed.
            if (cookie == null || cookie.expiresAt() < now) {
                dropped.add(entry.getKey());
            } else {
                cookies.add(cookie);
            }
        }
        if (!dropped.isEmpty()) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (String key : dropped) {
                editor.remove(key);
            }
            editor.apply();
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // The library stores a hex-encoded serialized cookie instead of URL and Set-Cookie
            // text.
            editor.putString(keyOf(cookie), urlOf(cookie) + "\n" + cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.apply();
    }
}
