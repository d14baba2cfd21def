/*
 * Declares the company endpoints: reading company info and role, creating or editing a company,
 * and reading cloud storage quota. Create and update send form-encoded fields in the body rather
 * than query parameters. getComInfo hits the same path as AdminService.getCompanyInfo.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.AdminCompanyInfo;
import com.xiaomi.mitv.vpa.data.CloudStorageInfo;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CompanyService {

    /**
     * getCloudStorInfo takes com_id as a Long, while the other calls here take it as a String.
     */
    String BASE_URL = AppConfig.URL_BACKEND;

    //公司信息（CompanyInfo+本人角色）
    @GET("/tv/admin/getUserComInfo")
    Observable<NetResp<AdminCompanyInfo>> getComInfo();

    //注册公司
    @FormUrlEncoded()
    @POST("/tv/com/create")
    Observable<NetResp<String>> createCompany(
            @Field("com_name") String com_name,
            @Field("com_logo") String com_logo,
            @Field("com_type") String com_type,
            @Field("com_industry") String com_industry
    );

    //编辑公司
    @FormUrlEncoded()
    @POST("/tv/com/updateComInfo")
    Observable<NetResp<String>> updateCompany(
            @Field("com_id") String com_id,
            @Field("com_name") String com_name,
            @Field("com_logo") String com_logo,
            @Field("com_type") String com_type,
            @Field("com_industry") String com_industry
    );

    //查询云存储
    @GET("/tv/quota/info")
    Observable<NetResp<CloudStorageInfo>> getCloudStorInfo(
            @Query(value = "com_id") Long comId
    );
}
