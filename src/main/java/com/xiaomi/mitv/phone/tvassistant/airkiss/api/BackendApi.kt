/*
 * Declares a Retrofit GET that looks up a TV address from a code and a version string.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.api

import com.xiaomi.mitv.vpa.data.NetResp

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface BackendApi {

    @GET("/tv/getTvIp")
    fun getTvIp(@Query("code")code :String, @Query("v")version : String) : Observable<NetResp<String?>>

}
