/*
 * Retrofit GET endpoint that sends code and v as query parameters and emits the wrapped string
 * response as an Observable.
 */
package com.xiaomi.mitv.phone.tventerprise.service

import com.xiaomi.mitv.vpa.data.NetResp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface BackendAPi {
    @GET("/tv/getTvIp")
    fun getTvIp(@Query("code") code: String, @Query("v") v: String): Observable<NetResp<String>>
}
