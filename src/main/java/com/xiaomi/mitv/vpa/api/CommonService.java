/*
 * Retrofit interface declaring three GET endpoints on the backend, each returning an RxJava
 * Observable that wraps a NetResp; no request is sent until the caller subscribes.
 */
package com.xiaomi.mitv.vpa.api;

import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonService {

    /**
     * BASE_URL copies AppConfig.URL_BACKEND once, when this interface is first initialized, so
     * URL_BACKEND must already be assigned by then or BASE_URL stays null.
     */
    public static final String BASE_URL = AppConfig.URL_BACKEND;

    /**
     * 获取标签分类
     *
     * @param enterpriseId  企业ID
     * @param type          标签对象类型
     * @param level         标签层级
     * @param parkTagId     园区标签ID
     * @param buildingTagId 楼栋标签ID
     */
    @GET("/tv/tag/getAllTags")
    Observable<NetResp<List<TagInfo>>> getAllTags(@Query("com_id") String enterpriseId,
                                                  @Query("type") Integer type,
                                                  @Query("level") Integer level,
                                                  @Query("park_tag_id") Long parkTagId,
                                                  @Query("building_tag_id") Long buildingTagId);


    /**
     * The device count comes back as a String inside NetResp, not as a number.
     */
    @GET("/tv/device/getDeviceCnt")
    Observable<NetResp<String>> getDeviceCnt(@Query("com_id") String enterpriseId);

    @GET("/tv/tag/getTagTypeByComId")
    Observable<NetResp<List<TagInfo>>> getTagTypeByComId(@Query("com_id") String enterpriseComId);
}
