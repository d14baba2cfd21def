// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebViewClient;

/** A WebViewClient link of a middleware chain; the app only names the type. */
public class MiddlewareWebClientBase extends WebViewClient {
}
