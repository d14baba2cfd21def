// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient link in a chain: each overridden callback that calls super passes the event
 * on to the next middleware.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {

    private MiddlewareWebChromeBase next;

    MiddlewareWebChromeBase enq(MiddlewareWebChromeBase next) {
        this.next = next;
        return next;
    }

    public final MiddlewareWebChromeBase next() {
        return next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) {
            next.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) {
            next.onReceivedTitle(view, title);
        }
    }
}
