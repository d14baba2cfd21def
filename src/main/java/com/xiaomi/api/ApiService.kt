/*
 * Declares the Retrofit endpoints used by the TV client, each identifying a company by com_id and
 * most also by a device tv_id. Company detail, album paging and home data return RxJava
 * Observables, which only send the request once subscribed. The token fetch and the MiLink token
 * refresh return Call objects, which the caller must execute or enqueue itself. Both album
 * endpoints post the same GetCompanyAlbumParam as the request body.
 */
package com.xiaomi.api

import com.xiaomi.api.beans.AlbumBean
import com.xiaomi.api.beans.BindDeviceResultBean
import com.xiaomi.api.beans.CardAlbumEntranceBean
import com.xiaomi.api.beans.CompanyInfo
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("/tv/getComInfoForTv")
    fun getCompanyDetail(
        @Query(value = "com_id") comId: String
        , @Query(value = "tv_id") tvId: String
    ): Observable<BaseResponse<CompanyInfo>>

    /**
     * Fields are sent as an application/x-www-form-urlencoded body rather than as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("/tv/entToken/getToken")
    fun getToken(
        @Field(value = "com_id") comId: String,
        @Field(value = "pt") pt: String,
        @Field(value = "tv_id") tvId: String
    ): Call<BaseResponse<BindDeviceResultBean>>

    @POST("/tv/image/page")
    fun getCompanyAlbumForJava(@Body param: GetCompanyAlbumParam): Observable<BaseResponse<AlbumBean>>

    @POST("/tv/image/pageWithSummaryTV")
    fun getCompanyAlbum(@Body param: GetCompanyAlbumParam): Observable<BaseResponse<AlbumBean>>


    /**
     * Property names are already in wire form (com_id, online_status), so a name-based converter
     * emits them unchanged; status and online_status fall back to 0 when the caller omits them.
     */
    data class GetCompanyAlbumParam(
            val com_id: String,
            val offset:Int,
            val limit:Int,
            val status:Int = 0,
            val online_status:Int = 0
    )

    /**
     * 获取公司信息
     */
    @GET("tv/getTvHome")
    fun getCompanyInfo(
            @Query("com_id") comId: String,
            @Query("tv_id") tvId: String,
    ): Observable<BaseResponse<CardAlbumEntranceBean>>

    /**
     * 刷新 MiLink token
     */
    @FormUrlEncoded
    @POST("/tv/milink/refreshToken")
    fun refreshMiLinkToken(
            @Field(value = "milinkPt") milinkPt :String,
            @Field(value = "milinkUid") milinkUid:Int
    ): Call<BaseResponse<BindDeviceResultBean.MilinkUser>>
}
