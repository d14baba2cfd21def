/*
 * Base OkHttp interceptor that sends each request on as signHeader returns it; by default
 * signHeader leaves the request unchanged.
 */
package com.android.lib.netcommon.http.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Lets subclasses rewrite every request (headers, cookies) before it is sent.
 */
abstract class RequestInterceptor : Interceptor {

    open fun signHeader(request: Request): Request = request

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(signHeader(chain.request()))
}
