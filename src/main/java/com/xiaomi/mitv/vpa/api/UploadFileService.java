/*
 * Retrofit interface for album uploads: one call asks the backend for presigned upload URLs, one
 * posts content for review, and one PUTs a body to whatever absolute URL the caller passes in.
 */
package com.xiaomi.mitv.vpa.api;

import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UploadFileService {

    /**
     * MIME type strings for the content_type field of getPresignedURL.
     */
    String CONTENT_TYPE_IMAGE = "image/jpeg";
    String CONTENT_TYPE_VIDEO = "video/mp4";
    String BASE_URL_IMG = "https://fds-staging.example";

    @FormUrlEncoded
    @POST("/tv/image/getPresignedURL")
    Observable<NetResp<List<String>>> getPresignedURL(@Field("com_id") long comId,
                                                      @Field("file_number") int fileNumber,
                                                      @Field("content_type") String contentType,
                                                      @Field("size") long size);

    /**
     * Although this is a POST, all three values travel in the query string.
     */
    @POST("/tv/review/content")
    Observable<NetResp<Boolean>> checkAlbumImage(@Query("com_id") long comId,
                                                 @Query("content") String imagePath,
                                                 @Query("type") int type);

    @PUT
    Observable<ResponseBody> uploadAlbumFile(@Url String url, @Body RequestBody body);
}
