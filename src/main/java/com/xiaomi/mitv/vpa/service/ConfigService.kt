/*
 * A Retrofit interface with two suspend GET calls. Each call wraps its payload in NetResp, so it
 * must be called from a coroutine.
 */
package com.xiaomi.mitv.vpa.service

import com.xiaomi.mitv.vpa.data.AppConfigData
import com.xiaomi.mitv.vpa.data.NetResp
import com.xiaomi.mitv.vpa.data.TemplateData

import retrofit2.http.GET

interface ConfigService {

    @GET("/tv/config/getMobileAppConfig")
    suspend fun getAppConfig(): NetResp<AppConfigData>

    @GET("/tv/config/screen/templates")
    suspend fun getTemplates(): NetResp<TemplateData>

}
