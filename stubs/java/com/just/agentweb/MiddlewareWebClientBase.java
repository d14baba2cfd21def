// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient link in a chain: each overridden callback that calls super passes the event
 * on to the next middleware.
 */
public class MiddlewareWebClientBase extends WebViewClient {

    private MiddlewareWebClientBase next;

    MiddlewareWebClientBase enq(MiddlewareWebClientBase next) {
        this.next = next;
        return next;
    }

    public final MiddlewareWebClientBase next() {
        return next;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return next != null && next.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (next != null) {
            next.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (next != null) {
            next.onPageFinished(view, url);
        }
    }
}
