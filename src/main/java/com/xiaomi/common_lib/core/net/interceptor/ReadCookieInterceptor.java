/*
 * Adds a Cookie header carrying st, comId and the device id as tvId to each request;
 * ServiceProvider registers it as a network interceptor, so cache hits skip it.
 */
package com.xiaomi.common_lib.core.net.interceptor;

import com.xiaomi.common_lib.core.utils.SpUtils;
import com.xiaomi.common_lib.core.utils.SystemUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReadCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String tvId = SystemUtils.getDeviceId();
        // addHeader appends rather than replaces, so an existing Cookie header stays, giving
        // values shaped like "st=<st>;comId=<comId>;tvId=<id>".
        Request build = chain.request().newBuilder()
                .addHeader("Cookie", "st=" + SpUtils.getSt() + ";"
                        + "comId=" + SpUtils.getComId() + ";"
                        + "tvId" + "=" + tvId)
                .build();
        return chain.proceed(build);
    }
}
