// Stand-in for the PersistentCookieJar library (not served here): only the members this app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** In-memory cookies; adding a cookie replaces the one with the same name, domain and path. */
public interface CookieCache extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);
}
