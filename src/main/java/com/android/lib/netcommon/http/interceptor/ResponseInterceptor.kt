/*
 * Base OkHttp interceptor that reads each response body into a string. It hands responseFormat a
 * rebuilt response together with that string, and returns whatever responseFormat gives back.
 */
package com.android.lib.netcommon.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * Reads every response body as text and lets subclasses reformat the response. Transport errors
 * go to [responseErrorFormat] and are rethrown.
 */
abstract class ResponseInterceptor : Interceptor {

    abstract fun responseFormat(response: Response, body: String): Response

    abstract fun responseErrorFormat(error: String)

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val response = chain.proceed(chain.request())
            // A response without a body is returned as it is, and responseFormat is not called.
            val responseBody = response.body ?: return response
            val contentType = responseBody.contentType()
            val body = responseBody.string()
            // The original body has been consumed, so pass on a copy.
            val copy = response.newBuilder().body(body.toResponseBody(contentType)).build()
            return responseFormat(copy, body)
        } catch (e: IOException) {
            // Only an IOException is reported here; other exceptions pass through without a call
            // to responseErrorFormat.
            responseErrorFormat(e.message ?: e.toString())
            throw e
        }
    }
}
