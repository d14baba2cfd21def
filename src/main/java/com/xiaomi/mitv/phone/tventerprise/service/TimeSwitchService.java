/*
 * Reads one device's settings and sets scheduled power-on and power-off for a batch of watermark
 * screens or TVs. The two setters wrap replies in BaseResponse, unlike getDeviceById, which uses
 * NetResp. Each id in the list becomes its own repeated query parameter. Repeat values are String
 * for screens but Integer for TVs.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.api.BaseResponse;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The type argument of getDeviceById picks the device kind, which the comment inside lists, and it
 * sets which Tv2Info comes back.
 */
public interface TimeSwitchService {

    /**
     * getDeviceById's path starts with a slash and the setters' paths do not. Retrofit resolves a
     * slash path from the host root and a bare one under the base URL's path, so the two differ
     * once the base URL carries a path.
     */
    String BASE_URL = AppConfig.URL_BACKEND;

    //根据ID获取单个设备
    @GET("/tv/device/getDeviceById")
    Observable<NetResp<Tv2Info>> getDeviceById(
            @Query("com_id") String com_id,
            @Query("device_id") String device_id,
            @Query("type") Integer type      //(会议室 0、预览屏 1、生产地 2、水印屏 3)
    );

    //设置水印屏定时开关（以及批量）
    @POST("tv/screen/setTimeForScreens")
    Observable<BaseResponse<String>> setTimeForScreens(
            @Query("com_id") String com_id,
            @Query("screen_ids") List<String> tv_ids,
            @Query("is_regular_open") Boolean is_regular_open,
            @Query("open_time") Long open_time,
            @Query("open_repeat") String open_repeat,
            @Query("is_regular_close") Boolean is_regular_close,
            @Query("close_time") Long close_time,
            @Query("close_repeat") String close_repeat
    );

    //设置电视定时开关（以及批量）
    @POST("tv/setTimeForTvs")
    Observable<BaseResponse<String>> setTimeForTvs(
            @Query("com_id") String com_id,
            @Query("tv_ids") List<String> tv_ids,
            @Query("is_regular_open") Boolean is_regular_open,
            @Query("open_time") Long open_time,
            @Query("open_repeat") Integer open_repeat,
            @Query("is_regular_close") Boolean is_regular_close,
            @Query("close_time") Long close_time,
            @Query("close_repeat") Integer close_repeat
    );
}
