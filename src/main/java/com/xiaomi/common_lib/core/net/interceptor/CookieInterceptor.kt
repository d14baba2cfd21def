/*
 * Checks the JSON code field in every response body and reacts to session failures. Code 111
 * refreshes the token through the routed token service and retries the original request once, with
 * a Cookie header built from the new token. Codes 103 and 109 clear the stored token info and
 * unbind the device. In those two cases, and when no code matches, the body is rebuilt from the
 * string already read and the original response is returned.
 */
package com.xiaomi.common_lib.core.net.interceptor

import android.text.TextUtils
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.xiaomi.common_lib.core.services.ITokenService
import com.xiaomi.common_lib.core.utils.SpUtils
import com.xiaomi.common_lib.core.utils.SystemUtils

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * 拦截后端返回的code，然后根据code做出相应的操作
 */
class CookieInterceptor : Interceptor {
    companion object {
        //打印Log时的标签TAG
        const val TAG = "CookieInterceptor"
    }

    //等到第一次调用这个tokenService时再初始化它
    private val tokenService: ITokenService by lazy {
        ARouter.getInstance().build("/token/service").navigation() as ITokenService
    }

    //以chain为参数，要返回一个Response对象
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())//获取到请求response
        val mediaType = response.body?.contentType()
        val content = response.body?.string()//返回一个json格式的string字符串
        if (isTokenExpired(content)) {
            //1.token过期
            Log.e(TAG, "token expired , refresh token")
            val newToken = tokenService.refreshAndGetTvTokenSync()
            Log.e(TAG, "token expired , token refreshed")
            val newRequest: Request =
                chain.request().newBuilder()
                    .addHeader(
                        "Cookie", "st=" + newToken +//st为刷新后的token
                                "; comId=" + SpUtils.comId +
                                "; tvId=" + SystemUtils.getDeviceId()
                    )
                    .build()
            // The retry's response is returned as is, without checking its code, so a second 111
            // does not trigger another refresh.
            return chain.proceed(newRequest)//记得这里再做一次请求到后端
        } else if (isTokenTVExpired(content)) {
            //2.1TVToken过期
            LogUtils.d(TAG, "isTokenTVExpired")
            //清除sp中保存的token信息
            SpUtils.clearTokenInfo()
            tokenService.unBindDevice()//解绑设备
        } else if (isDeviceDisBind(content)) {
            //2.2设备被解绑
            LogUtils.d(TAG, "isDeviceDisBind")
            SpUtils.clearTokenInfo()
            tokenService.unBindDevice()//设备与Mitv已经解绑
        }
        // string() above consumed the body, so a new body with the same content type and text
        // replaces it.
        return response.newBuilder()
            .body(ResponseBody.create(mediaType, content.toString()))
            .build()
    }

    //取出response里面的code
    private fun isTokenExpired(content: String?): Boolean {
        // Empty bodies, non-JSON text and JSON without an integer code all count as no match; for
        // example, plain text returns false.
        if (TextUtils.isEmpty(content)) {
            return false
        }
        val code = try { JSONObject(content!!).getInt("code") } catch (e: JSONException) { return false }
        LogUtils.d(TAG, "ERROR_ST_ERROR----code=$code")
        return code == 111
    }

    private fun isTokenTVExpired(content: String?): Boolean {
        if (TextUtils.isEmpty(content)) {
            return false
        }
        val code = try { JSONObject(content!!).getInt("code") } catch (e: JSONException) { return false }
        LogUtils.d(TAG, "ERROR_TOKEN_TV_EXPIRE----code=$code")
        return code == 103
    }

    private fun isDeviceDisBind(content: String?): Boolean {
        if (TextUtils.isEmpty(content)) {
            return false
        }
        val code = try { JSONObject(content!!).getInt("code") } catch (e: JSONException) { return false }
        LogUtils.d(TAG, "isDeviceDisBind----code=$code")
        return code == 109
    }
}
