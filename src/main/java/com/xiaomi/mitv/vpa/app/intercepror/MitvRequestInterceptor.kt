/*
 * Request interceptor that rebuilds each request with a Cookie header. The header holds the
 * account service token and user id, found through the router path "/account/client".
 */
package com.xiaomi.mitv.vpa.app.intercepror

import com.alibaba.android.arouter.launcher.ARouter
import com.android.lib.netcommon.http.interceptor.RequestInterceptor
import com.xiaomi.mitv.vpa.service.MiAccountService

import okhttp3.Request

class MitvRequestInterceptor : RequestInterceptor() {
    override fun signHeader(request: Request): Request {
        val builder = request.newBuilder()
        cookieHeader(builder)
        return builder.build()
    }

    /**
     * Looked up once, on first use, and then cached. A null result is cached too when the route
     * does not yield a MiAccountService.
     */
    private val accountClient: MiAccountService? by lazy {
        ARouter.getInstance().build("/account/client")
            .navigation() as? MiAccountService
    }

    /**
     * getServiceToken() is called separately for each value. header() replaces any existing
     * Cookie. For token T and user U the result is "serviceToken=T; cUserId=U; ", with the
     * trailing separator kept.
     */
    private fun cookieHeader(builder: Request.Builder): Request.Builder {
        val header = StringBuilder()
        header.append("serviceToken").append("=")
            .append(accountClient?.getServiceToken()?.token)
            .append("; ")
        header.append("cUserId").append("=")
            .append(accountClient?.getServiceToken()?.cUserId)
            .append("; ")
        return builder.header("Cookie", header.toString())
    }
}
