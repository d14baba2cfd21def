/*
 * Retrofit declarations for two POST calls to the TV side. Each returns an RxJava Observable that
 * sends its request when subscribed and wraps the reply in NetResp.
 */
package com.xiaomi.mitv.phone.tvexhibition.service;

import com.xiaomi.api.beans.ExhibitionCmdParam;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhiFileHandler;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhiJsonHandler;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface AirKissExhiService {

    @Multipart
    @Streaming
    @HTTP(method = "POST", path = "airkan/file/upload", hasBody = true)
    Observable<NetResp<ExhiFileHandler>> uploadFile(@Query("fileHandler") String fileHandler, @Part List<MultipartBody.Part> part);

    @POST("airkan/virualassistant/logic")
    Observable<NetResp<ExhiJsonHandler>> uploadJsonToTv(@Query("cmd") String cmd, @Body ExhibitionCmdParam param);
}
