/*
 * Declares the endpoints for a company's TVs, for the park, building and floor tags that group
 * them, and for production-site devices and watermark screens. Each method returns a cold RxJava
 * Observable, and its payload comes wrapped in NetResp. Almost every call is keyed by com_id, and
 * the paged calls take pn and size. Tag filters are nullable Long ids, and Retrofit omits any null
 * @Query argument, so passing null for a tag level sends no parameter at all for that level.
 */
package com.xiaomi.mitv.phone.tventerprise.service;

import com.xiaomi.api.beans.BindDeviceResultBean;
import com.xiaomi.mitv.phone.tventerprise.beans.DeviceListInfo;
import com.xiaomi.mitv.phone.tventerprise.beans.PageDeviceListInfo;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.beans.TvInfo;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagInfo;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Even on POST, arguments go as query strings, except in updateTag and addTag, whose caller-built
 * RequestBody sets the JSON shape. A collection argument such as the HashSet in delTvList or
 * delWaterScreenList expands to one repeated parameter per element, for example tv_id=a&tv_id=b; a
 * HashSet has already dropped duplicates and gives no fixed order. Repeat values are Integer for
 * TVs but String for watermark screens. Only addTv and addWaterScreen take expire_time.
 * deleteTag's id and level are primitives, so they are always sent.
 */
public interface DeviceService {

    /**
     * The interface never reads this constant; Retrofit uses whatever base URL the client was
     * built with. Since every path here starts with a slash, Retrofit resolves it from that URL's
     * host root.
     */
    String BASE_URL = AppConfig.URL_BACKEND;

    //查询电视数据列表
    @GET("/tv/getTv")
    Observable<NetResp<List<DeviceListInfo>>> getTv(
            @Query(value = "com_id") String comId
    );
    //数量统计
    @GET("/tv/getTvCnt")
    Observable<NetResp<String>> getTvCnt(
            @Query(value = "com_id") String comId
    );

    //按标签id分页获取电视列表
    @GET("/tv/tag/getTvsByTag")
    Observable<NetResp<PageDeviceListInfo>> getTvsByTagId(
            @Query(value = "com_id") String comId,
            @Query(value = "park_tag_id") Long parkTagId,
            @Query(value = "building_tag_id") Long buildingTagId,
            @Query(value = "floor_tag_id") Long floorTagId,
            @Query(value = "pn") Integer pn,
            @Query(value = "size") Integer size
    );

    //获取标签列表
    @GET("/tv/tag/getAllTags")
    Observable<NetResp<List<TagInfo>>> getAllTags(
            @Query("com_id") String com_id,
            @Query("type") Integer type,  //标签分类：1，生产地标签；2，节目单标签；3，水印标签
            @Query("level") Integer level, //0，最顶层；1，园区层；2，楼宇层；3，楼层层
            @Query("park_tag_id") Long park_tag_id,
            @Query("building_tag_id") Long building_tag_id);
    //更新电视信息（以及批量）
    @POST("/tv/updateTvInfo")
    Observable<NetResp<String>> updateTvInfo(
            @Query("com_id") String com_id,
            @Query("tv_id") String tv_id,
            @Query("tv_name") String tv_name,
            @Query("building_tag_id") Long building_tag_id,
            @Query("floor_tag_id") Long floor_tag_id,
            @Query("park_tag_id") Long park_tag_id,
            @Query("is_regular_open") Boolean is_regular_open,
            @Query("open_time") Long open_time,
            @Query("open_repeat") Integer open_repeat,
            @Query("is_regular_close") Boolean is_regular_close,
            @Query("close_time") Long close_time,
            @Query("close_repeat") Integer close_repeat
    );
    //删除电视与删除批量
    @POST("/tv/delTvList")
    Observable<NetResp<String>> delTvList(
            @Query(value = "com_id") String comId,
            @Query(value = "tv_id") HashSet<String> tv_id
    );
    //删除标签
    @POST("/tv/tag/deleteTag")
    Observable<NetResp<String>> deleteTag(
            @Query(value = "id") long id,
            @Query(value = "type") Integer type,
            @Query(value = "level") long level
    );

    //关联标签
    @POST("/tv/tag/updateTag")
    Observable<NetResp<String>> updateTag(
            @Query(value = "type")Integer type,
            @Body RequestBody requestBody
    );

    //新增标签
    @POST("/tv/tag/addTag")
    Observable<NetResp<String>> addTag(
            @Query(value = "type")Integer type,
            @Body RequestBody requestBody
    );

    //未激活设备绑定到公司、并移动到可用的标签下(id、type只支持1，level只支持0)、查询是否需要到期时间
    @POST("/tv/addTv")
    Observable<NetResp<BindDeviceResultBean>> addTv(
            @Query("com_id") String com_id,
            @Query("tv_id") String tv_id,
            @Query("tv_name") String tv_name,
            @Query("building_tag_id") Long building_tag_id,
            @Query("floor_tag_id") Long floor_tag_id,
            @Query("park_tag_id") Long park_tag_id,
            @Query("expire_time") Long expire_time,
            @Query("is_regular_open") Boolean is_regular_open,
            @Query("open_time") Long open_time,
            @Query("open_repeat") Integer open_repeat,
            @Query("is_regular_close") Boolean is_regular_close,
            @Query("close_time") Long close_time,
            @Query("close_repeat") Integer close_repeat
    );

    //查询某一设备的信息
    @GET("/tv/getTvById")
    Observable<NetResp<TvInfo>> getTvById(
            @Query(value = "com_id") String comId,
            @Query(value = "tv_id") String tv_id
    );

    //查询公司生产地数量
    @GET("/tv/device/getDeviceCnt")
    Observable<NetResp<String>> getDeviceCnt(
            @Query(value = "com_id") String comId
    );

    //分页获取生产地不同标签下的生产地
    @GET("/tv/device/getDevicesByTag")
    Observable<NetResp<PageDeviceListInfo>> getDeviceByTagId(
            @Query("com_id") String com_id,
            @Query("type") Integer type,  //标签分类：1，生产地标签；2，节目单标签；3，水印标签
            @Query("first_tag_id") Long first_tag_id,
            @Query("second_tag_id") Long second_tag_id,
            @Query("third_tag_id") Long third_tag_id,
            @Query("pn") Integer pn,
            @Query("size") Integer size
    );

    //根据ID获取单个生产地信息
    @GET("/tv/device/getDeviceById")
    Observable<NetResp<Tv2Info>> getDeviceById(
            @Query("com_id") String com_id,
            @Query("device_id") String device_id,
            @Query("type") Integer type      //(生产地 2、水印屏 3)
    );

    //根据设备公司ID，获取设备默认别名watchVideo+次数
    @POST("/tv/getDefaultName")
    Observable<NetResp<String>> getTvDefaultName(
            @Query(value = "com_id") String comId
    );

    //为标签下的设备批量添加水印屏节目单
    @POST("/tv/screen/addScreen")
    Observable<NetResp<String>> addWaterScreen(
            @Query("com_id") String com_id,
            @Query("screen_id") String screen_id,
            @Query("screen_name") String screen_name,
            @Query("second_tag_id") Long second_tag_id,
            @Query("third_tag_id") Long third_tag_id,
            @Query("first_tag_id") Long first_tag_id,
            @Query("expire_time") Long expire_time,
            @Query("is_regular_open") Boolean is_regular_open,
            @Query("open_time") Long open_time,
            @Query("open_repeat") String open_repeat,
            @Query("is_regular_close") Boolean is_regular_close,
            @Query("close_time") Long close_time,
            @Query("close_repeat") String close_repeat
    );

    //修改水印
    @POST("/tv/screen/updateScreen")
    Observable<NetResp<String>> updateWaterScreen(
            @Query("com_id") String com_id,
            @Query("screen_id") String screen_id,
            @Query("screen_name") String screen_name,
            @Query("second_tag_id") Long second_tag_id,
            @Query("third_tag_id") Long third_tag_id,
            @Query("first_tag_id") Long first_tag_id,
            @Query("is_regular_open") Boolean is_regular_open,
            @Query("open_time") Long open_time,
            @Query("open_repeat") String open_repeat,
            @Query("is_regular_close") Boolean is_regular_close,
            @Query("close_time") Long close_time,
            @Query("close_repeat") String close_repeat
    );

    //删除水印屏
    @POST("/tv/screen/deleteScreen")
    Observable<NetResp<String>> delWaterScreenList(
            @Query(value = "com_id") String comId,
            @Query(value = "screen_ids") HashSet<String> screen_ids
    );

}
