/*
 * Retrofit calls against the backend URL from AppConfig: one reads a single device's settings, and
 * the other writes scheduled screen on and off times for several TVs at once.
 */
package com.xiaomi.mitv.phone.tvexhibition.service;

import com.xiaomi.api.BaseResponse;
import com.xiaomi.mitv.phone.tvexhibition.beans.DeviceInfo;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The setter wraps its reply in BaseResponse and the getter in NetResp. Each id in the list
 * becomes its own tv_ids parameter, and null values are dropped from the query.
 */
public interface TimeSwitchService {

    /**
     * Paths that start with a slash resolve from this URL's host root, while the relative
     * setTimeForTvs path is appended to its path, so the two calls reach different prefixes if the
     * base URL has a path segment.
     */
    String BASE_URL = AppConfig.URL_BACKEND;

    /**
     * 获取屏幕定时开关
     */
    @GET("/tv/device/getDeviceById")
    Observable<NetResp<DeviceInfo>> getDeviceById(@Query("com_id") String sn,
                                                  @Query("device_id") String tvId,
                                                  @Query("type") Integer configType);

    /**
     * 设置屏幕定时开关
     */
    @POST("tv/setTimeForTvs")
    Observable<BaseResponse<String>> setTimeForTvs(@Query("com_id") String sn,
                                                                @Query("tv_ids")List<String> tvIdList,
                                                                @Query("is_regular_open") Boolean isOpen,
                                                                @Query("open_time") Long openTime,
                                                                @Query("open_repeat") Integer openRepeat,
                                                                @Query("is_regular_close") Boolean isClose,
                                                                @Query("close_time") Long closeTime,
                                                                @Query("close_repeat") Integer closeRepeat);
}
