/*
 * Declares two calls to a TV endpoint: a multipart file upload and a JSON command. Their paths
 * have no leading slash, so they resolve under the path of whatever base URL the client is built
 * with.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.api.beans.ExhibitionCmdParam;
import com.xiaomi.mitv.vpa.data.FileHandler;
import com.xiaomi.mitv.vpa.data.JsonHandler;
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

public interface AirKissEnterpriseService {

    /**
     * fileHandler rides in the query string, and each MultipartBody.Part in the list becomes its
     * own part of the body.
     */
    @Streaming
    @HTTP(
            method = "POST",
            path = "airkan/file/upload",
            hasBody = true
    )
    @Multipart
    Observable<NetResp<FileHandler>> uploadFile(
            @Query(value = "fileHandler") String fileHandler,
            @Part List<MultipartBody.Part> files
    );

    /**
     * cmd goes in the query; the converter serializes ExhibitionCmdParam as the request body.
     */
    @POST("airkan/virualassistant/logic")
    Observable<NetResp<JsonHandler>> uploadJsonToTv(
            @Query(value = "cmd") String cmd,
            @Body ExhibitionCmdParam exhibitionCmdParam
    );
}
