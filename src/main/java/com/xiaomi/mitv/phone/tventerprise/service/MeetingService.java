/*
 * Reads and updates a company's meeting configuration. The read sends com_id as a query parameter,
 * while the update sends only a caller-built RequestBody, so the caller sets the update's JSON
 * format.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.mitv.phone.tventerprise.beans.MeetingConfig;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MeetingService {

    String BASE_URL = AppConfig.URL_BACKEND;

    @GET("/api/ent-tv/phone/v2/user/meeting-config/info")
    Observable<NetResp<MeetingConfig>> getMeetingConfig(
            @Query(value = "com_id") String comId
    );

    /**
     * It takes no com_id parameter, so any company id travels only inside the body.
     */
    @POST("/api/ent-tv/phone/v2/user/meeting-config/update")
    Observable<NetResp<String>> updateMeetingConfig(
            @Body RequestBody requestBody
    );

}
