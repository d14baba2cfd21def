package com.xiaomi.common_lib.core.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that lets the client's cache keep each reply for a minute.
 */
class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
