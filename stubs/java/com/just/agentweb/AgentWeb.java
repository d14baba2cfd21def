// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.agentweb;

/** Only the builder's middleware calls are here; nothing builds a web view from them, so they keep nothing. */
public final class AgentWeb {

    private AgentWeb() {
    }

    public static class CommonBuilder {
        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            return this;
        }
    }
}
