/*
 * Declares the same two paths as AirKissEnterpriseService, a multipart upload and a JSON command,
 * but parses replies into the exhibition-side ExhiFileHandler and ExhiJsonHandler types. The
 * interface a caller picks sets only the reply type, not the request.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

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

    /**
     * Each listed part is sent as a separate multipart section, and fileHandler is sent as a query
     * parameter.
     */
    @Streaming
    @HTTP(
            method = "POST",
            path = "airkan/file/upload",
            hasBody = true
    )
    @Multipart
    Observable<NetResp<ExhiFileHandler>> uploadFile(
            @Query(value = "fileHandler") String fileHandler,
            @Part List<MultipartBody.Part> files
    );

    /**
     * The cmd string travels as a query parameter beside the serialized command body.
     */
    @POST("airkan/virualassistant/logic")
    Observable<NetResp<ExhiJsonHandler>> uploadJsonToTv(
            @Query(value = "cmd") String cmd,
            @Body ExhibitionCmdParam exhibitionCmdParam
    );
}
