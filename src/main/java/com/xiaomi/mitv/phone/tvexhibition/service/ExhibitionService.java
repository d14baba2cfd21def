/*
 * Retrofit endpoints for the image album backend. They look up review results by checksum, page
 * through images by tag, add, update and delete pictures, fetch status enums, and PUT raw JPEG
 * bytes to a storage URL. Every call is an RxJava Observable, and all but the raw upload unwrap
 * into NetResp.
 */
package com.xiaomi.mitv.phone.tvexhibition.service;

import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData;
import com.xiaomi.mitv.vpa.data.NetResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ExhibitionService {

    String BASE_URL_IMG = "https://image-storage.example";
    String CONTENT_TYPE = "image/jpeg";
    String CONTENT_TYPE_UTF = "application/json;charset=UTF-8";

    /**
     * Each element of the list is sent as its own md5 query parameter, e.g. two checksums give
     * ?md5=a&md5=b.
     */
    @GET("/tv/image/getReviewResultByMd5")
    Observable<NetResp<List<ExhibitionData.AlbumData>>> getReviewResultByMd5(@Query("md5") List<String> md5Str);

    /**
     * Retrofit leaves out any query parameter whose value is null, so unused tag levels and paging
     * can be passed as null.
     */
    @GET("/tv/image/getImagesByTag")
    Observable<NetResp<ExhibitionData.AlbumBean>> getAlamListByTag(@Query("com_id") String sn,
                                                                     @Query("first_tag_id") Long firstTagId,
                                                                     @Query("second_tag_id") Long secondTagId,
                                                                     @Query("third_tag_id") Long thirdTagId,
                                                                     @Query("type") Integer type,
                                                                     @Query("pn") Integer pn,
                                                                     @Query("size") Integer size);

    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("/tv/image/add")
    Observable<NetResp<Boolean>> uploadPictureToAlbum(@Body RequestBody body);

    /**
     * An absolute albumUrl replaces the base URL entirely, and the reply is the raw body rather
     * than a NetResp.
     */
    @Headers({"Content-Type:image/jpeg"})
    @PUT
    Observable<ResponseBody> uploadAlbumFile(@Url String albumUrl, @Body RequestBody body);

    @GET("/tv/image/statusEnum")
    Observable<NetResp<String>> getStatusEnum();

    @GET("/tv/image/networkStatusEnum")
    Observable<NetResp<String>> geOnlineStatusEnum();

    @POST("/tv/image/update")
    Observable<NetResp<Boolean>> updatePicture(@Body RequestBody entity);

    @POST("/tv/image/delete")
    Observable<NetResp<Boolean>> deletePictures(@Query("com_id") long comId ,@Query("ids") String ids);
}
