// Stand-in for the AgentWeb library (not served here): only the members this app calls.
package com.just.agentweb;

/** Only the builder's middleware chains are here. */
public final class AgentWeb {

    private AgentWeb() {
    }

    /** Collects the middlewares in the order added; each one passes events on to the next. */
    public static class CommonBuilder {
        private MiddlewareWebClientBase clientHead;
        private MiddlewareWebClientBase clientTail;
        private MiddlewareWebChromeBase chromeHead;
        private MiddlewareWebChromeBase chromeTail;

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            if (middleware == null) {
                return this;
            }
            if (clientHead == null) {
                clientHead = middleware;
            } else {
                clientTail.enq(middleware);
            }
            clientTail = middleware;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            if (middleware == null) {
                return this;
            }
            if (chromeHead == null) {
                chromeHead = middleware;
            } else {
                chromeTail.enq(middleware);
            }
            chromeTail = middleware;
            return this;
        }

        /** First middleware of the WebViewClient chain, or null. */
        public MiddlewareWebClientBase getMiddlewareWebClient() {
            return clientHead;
        }

        /** First middleware of the WebChromeClient chain, or null. */
        public MiddlewareWebChromeBase getMiddlewareWebChrome() {
            return chromeHead;
        }
    }
}
