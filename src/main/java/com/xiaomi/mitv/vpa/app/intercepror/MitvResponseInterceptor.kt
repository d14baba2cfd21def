/*
 * Response interceptor that rewrites only responses whose AIRKAN header equals mi-tv. It reshapes
 * their JSON body into an object with code, msg and data fields. A blank body, invalid JSON, or a
 * failure while reshaping replaces the body with a serialized NetResp error, coded -1, -4 or -5.
 * Responses without the header pass through unchanged.
 */
package com.xiaomi.mitv.vpa.app.intercepror

import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.interceptor.ResponseInterceptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.xiaomi.mitv.vpa.data.NetResp

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MitvResponseInterceptor : ResponseInterceptor() {
    companion object {
        private const val TAG = "MitvResponseInterceptor"
        private const val AIRKAN_HTTP_HEADER_KEY = "AIRKAN_HTTP_HEADER_SYMBOL"
        private const val AIRKAN_HTTP_HEADER_VALUE = "mi-tv"
    }

    private val empty by lazy { JsonObject().apply { addProperty("", "") } }
    override fun responseFormat(response: Response, body: String): Response {
        // The rebuilt response keeps the original content type. Only the body string is changed.
        if (AIRKAN_HTTP_HEADER_VALUE == response.headers.get(AIRKAN_HTTP_HEADER_KEY)) {
            response.newBuilder().body(
                convertBody(body).toResponseBody(response.body?.contentType())
            ).build().run {
                response.close() // 重关闭被拦截的数据流
                return this
            }
        } else {
            return response
        }
    }

    override fun responseErrorFormat(error: String) {
        errResp(-3, error)
    }

    /**
     * Example: {"code":0,"resp_data":{"a":1}} becomes {"code":0,"msg":"","data":{"a":1}}. If
     * "code" is missing, the rewritten body gets -2.
     */
    private fun convertBody(body: String) =
        if (body.isNotEmpty().and(body.isNotBlank())) {
            try {
                if (GsonUtils.validate(body)) {
                    val jb = JsonObject()
                    JsonParser.parseString(body).asJsonObject.apply {
                        // A code value that cannot be read as an int throws here, and the catch
                        // turns that into -5.
                        jb.addProperty("code", get("code")?.asInt ?: -2)
                        jb.addProperty("msg", get("msg")?.asString ?: "")
                        // "resp_data" is used when "data" is absent
                        (get("data") ?: get("resp_data")).let { jsonElement ->
                            if (jsonElement?.isJsonObject == true) {
                                jb.add("data", jsonElement.asJsonObject ?: empty)
                            } else {
                                // Primitive data is stored as a string, so the number 5 becomes
                                // "5". If both keys are missing, data is stored as "". JSON null,
                                // or an array that does not have exactly one element, makes
                                // asString throw, which gives -5.
                                jb.addProperty("data", jsonElement?.asString ?: "")
                            }
                        }
                    }
                    jb.toString()
                } else {
                    errResp(-4, body)
                }
            } catch (e: Exception) {
                errResp(-5, body)
            }
        } else {
            errResp(-1, body)
        }

    /**
     * Serializes a NetResp holding the code and the original text. The !! assumes GsonUtils.toJson
     * never returns null for it.
     */
    private fun errResp(code: Int, info: String): String =
        GsonUtils.toJson(NetResp(code, info, ""))!!
}
