// Stand-in for the PersistentCookieJar library (not served here): only the members this app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/** Cookies kept by identity (name, domain, path, secure, host-only): a newer one replaces the older. */
public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie c) {
        return c.name() + '\n' + c.domain() + '\n' + c.path() + '\n' + c.secure() + '\n'
                + c.hostOnly();
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.put(key(c), c);
        }
    }

    /** Iterates over a snapshot; its remove() drops the cookie from the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        // The library's SetCookieCache walks its live set instead of a copy like this one.
        final Iterator<Cookie> snapshot = new java.util.ArrayList<>(cookies.values()).iterator();
        return new Iterator<Cookie>() {
            private Cookie current;

            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public Cookie next() {
                current = snapshot.next();
                return current;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(key(current));
                }
            }
        };
    }
}
