/*
 * Declares the album endpoints: registering an upload, PUTting image bytes to a given URL,
 * committing the result, paging images by three tag levels, checking review results by MD5,
 * deleting, updating and reading status enums. The comments order an upload as register, PUT, then
 * commit, but nothing here links those calls, so the caller must chain them.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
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

/**
 * getReviewResultByMd5 returns the same AlbumData type that Db stores as its table. Each md5 and
 * each template type becomes its own repeated query parameter. deletePictures takes all ids as one
 * string, so the caller joins them. uploadAlbumFile returns a raw ResponseBody with no NetResp
 * envelope.
 */
public interface ExhibitionService {

    String CONTENT_TYPE_UTF = "application/json;charset=UTF-8";
    String BASE_URL_IMG = "https://storage-staging.example";
    /**
     * Matches the literal header on uploadAlbumFile; like the JSON constant, it isn't referenced
     * by any annotation here.
     */
    String CONTENT_TYPE = "image/jpeg";

    //请求上传图片信息，获取上传地址
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/tv/image/add")
    Observable<NetResp<Boolean>> uploadPictureToAlbum(
            @Body RequestBody requestBody
    );

    //上传文件至相册
    @Headers("Content-Type:image/jpeg")
    @PUT
    Observable<ResponseBody> uploadAlbumFile(
            @Url String url,
            @Body RequestBody requestBody
    );

    //提交上传结果
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST(" /tv/image/upload/commit")
    Observable<NetResp<Boolean>> commitAlbum(
            @Body RequestBody requestBody
    );

    //查询照片数据列表
    @GET("/tv/image/getImagesByTag")
    Observable<NetResp<ExhibitionData.AlbumBean>> getAlamListByTag(
            @Query(value = "com_id") String comId,   //公司ID
            @Query(value = "first_tag_id") Long firstTagId,
            @Query(value = "second_tag_id") Long secondTagId,
            @Query(value = "third_tag_id") Long thirdTagId,
            @Query(value = "type") Integer type,
            @Query(value = "pn") Integer pn,     //分页查询页码
            @Query(value = "size") Integer size,   //分页查询条数
            @Query(value = "support_template_types") List<Integer> templateTypes   //支持模板类型
    );

    //根据MD5查看上传结果
    @GET("/tv/image/getReviewResultByMd5")
    Observable<NetResp<List<ExhibitionData.AlbumData>>> getReviewResultByMd5(
            @Query(value = "md5") List<String> md5
    );
    //删除图片
    @POST("/tv/image/delete")
    Observable<NetResp<Boolean>> deletePictures(
            @Query(value = "com_id") long comId,
            @Query(value = "ids") String ids
    );

    //更新相册
    @POST("/tv/image/update")
    Observable<NetResp<Boolean>> updatePicture(
            @Body RequestBody requestBody
    );

    //图片上传状态 enum
    @GET("/tv/image/statusEnum")
    Observable<NetResp<String>> getStatusEnum();

    //图片同步状态 enum
    @GET("/tv/image/networkStatusEnum")
    Observable<NetResp<String>> geOnlineStatusEnum();
}
