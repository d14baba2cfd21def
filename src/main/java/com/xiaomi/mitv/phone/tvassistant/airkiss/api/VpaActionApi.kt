/*
 * Declares Retrofit calls to one virtual-assistant endpoint; each returns an RxJava Observable
 * wrapping a NetResp.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.api

import com.xiaomi.mitv.vpa.data.AirkanVpaReq
import com.xiaomi.mitv.vpa.data.MitvDeviceInfo
import com.xiaomi.mitv.vpa.data.NetResp

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface VpaActionApi {

    /**
     * Both calls post to the same path with cmd defaulting to cmd_vpa; only the declared response
     * type differs.
     */
    @POST("/airkan/virualassistant/logic")
    fun requestMirror(@Query("cmd")cmd : String = "cmd_vpa", @Body param : AirkanVpaReq) : Observable<NetResp<String?>>

    @POST("/airkan/virualassistant/logic")
    fun requestDeviceInfo(@Query("cmd")cmd : String = "cmd_vpa", @Body param : AirkanVpaReq) : Observable<NetResp<MitvDeviceInfo?>>

}
