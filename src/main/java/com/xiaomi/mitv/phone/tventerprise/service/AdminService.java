/*
 * Declares the company-admin endpoints: reading the caller's company, listing, adding and removing
 * admins, handing over the owner role, leaving the company and logging out. Each method returns an
 * RxJava Observable whose request is sent only when it is subscribed to. All calls but logout wrap
 * their reply in NetResp, while logout uses BaseResponse, so callers handle two envelope types.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.api.BaseResponse;
import com.xiaomi.mitv.phone.tventerprise.beans.AdminInfo;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.AdminCompanyInfo;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Even the POST calls carry com_id and admin_id as query parameters and send no body. exitAdmin
 * names only the company.
 */
public interface AdminService {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any path the base URL carries.
     */
    String BASE_URL = AppConfig.URL_BACKEND;

    //公司信息（CompanyInfo+本人角色）
    @GET("/tv/admin/getUserComInfo")
    Observable<NetResp<AdminCompanyInfo>> getCompanyInfo();

    //查询管理员数据列表
    @GET("/tv/admin/getAdmin")
    Observable<NetResp<List<AdminInfo>>> getAdminListInfo(
            @Query(value = "com_id") String comId
    );

    //添加管理员
    @POST("/tv/admin/addAdmin")
    Observable<NetResp<String>> addAdmin(
            @Query("com_id") String comId,
            @Query(value = "admin_id") String adminId
    );

    //删除管理员
    @POST("/tv/admin/delAdmin")
    Observable<NetResp<String>> delAdmin(
            @Query(value = "com_id") String comId,
            @Query(value = "admin_id") String adminId
    );

    //删除管理员
    @POST("/tv/admin/delAdminList")
    Observable<NetResp<String>> delAdminList(
            @Query(value = "com_id") String comId,
            @Query(value = "admin_id") String adminId
    );

    //更新超管
    @POST("/tv/admin/updateOwner")
    Observable<NetResp<String>> updateOwner(
            @Query("com_id") String comId,
            @Query("admin_id") String newOwnerId
    );

    //退出管理员
    @POST("/tv/admin/exitAdmin")
    Observable<NetResp<String>> exitAdmin(
            @Query(value = "com_id") String comId
    );

    //退出登录
    @GET("/tv/user/logout")
    Observable<BaseResponse<Boolean>> logout();
}
