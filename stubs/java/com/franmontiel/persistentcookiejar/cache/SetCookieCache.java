// Stand-in for the unserved library PersistentCookieJar (com.franmontiel): a small working replacement of the members the app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Holds one cookie per name, domain, path, secure flag and host-only flag; a newer one replaces
 * the older.
 */
public class SetCookieCache implements CookieCache {

    /**
     * Iterates in insertion order, a replaced cookie moving last; the library's HashSet-backed
     * cache has no fixed order.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    static String keyOf(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path() + "|" + cookie.secure() + "|" + cookie.hostOnly();
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = keyOf(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
