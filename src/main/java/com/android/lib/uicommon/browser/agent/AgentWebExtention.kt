/*
 * Null-tolerant wrappers for the AgentWeb builder's middleware setters: a null argument is skipped
 * and the same builder is returned either way, so optional middleware can be chained.
 */
package com.android.lib.uicommon.browser.agent

import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase

fun AgentWeb.CommonBuilder.useMiddlewareWebChromeKt(middlewareWebChromeBase: MiddlewareWebChromeBase?): AgentWeb.CommonBuilder {
    middlewareWebChromeBase?.let {
        this.useMiddlewareWebChrome(it)
    }
    return this
}

fun AgentWeb.CommonBuilder.useMiddlewareWebClientKt(middlewareWebClientBase: MiddlewareWebClientBase?): AgentWeb.CommonBuilder {
    middlewareWebClientBase?.let {
        this.useMiddlewareWebClient(it)
    }
    return this
}
