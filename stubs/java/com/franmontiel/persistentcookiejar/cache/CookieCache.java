// Stand-in for the unserved library PersistentCookieJar (com.franmontiel): a small working replacement of the members the app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * The in-memory side of PersistentCookieJar.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * A cookie with the same name, domain and path as one already held replaces it.
     */
    void addAll(Collection<Cookie> cookies);
}
