/*
 * Loads a company's album materials from the backend, filters them to images or videos, and
 * publishes them with a loading state through LiveData. loadAllAlbumList sends the query on the IO
 * scheduler, and on success updateAlbumList rebuilds mAlbumList as a flat sequence of header, item
 * and gap rows. That list is then posted to the image or video LiveData. Both LiveData are given
 * the same mAlbumList instance, which each load clears and refills. deleteAlbumById deletes on the
 * server, broadcasts a refresh event and can reload.
 */
package com.xiaomi.mitv.phone.tventerprise.albummanger

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.common.utils.LogUtil
import com.android.lib.netcommon.http.HttpService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData
import com.xiaomi.mitv.phone.tventerprise.event.AlbumListRefreshEvent
import com.xiaomi.mitv.phone.tventerprise.service.ExhibitionService
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.data.NetResp
import com.xiaomi.mitv.vpa.data.TagResult
import com.xiaomi.mitv.vpa.service.ApiError
import com.xiaomi.mitv.vpa.service.DefaultObserver
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

class AlbumManagerViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        const val TAG = "AlbumManagerViewModel"
        /**
         * TYPE_ values pick which materials pass the filter; STATE_ values are what
         * loadingStateLiveData carries.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val STATE_LOADING = 1
        const val STATE_UPLOAD_SUCCESS = 2
        const val STATE_FAILED = 3
    }

    var imageListLiveData = MutableLiveData<ArrayList<AlbumItemBean>>()
    var videoListLiveData = MutableLiveData<ArrayList<AlbumItemBean>>()
    var loadingStateLiveData = MutableLiveData<Int>()

    /**
     * Rows built with first argument 0 are headers, 1 are album items and 2 are gaps between
     * groups.
     */
    private var mAlbumList: ArrayList<AlbumItemBean> = ArrayList()

    /**
     * 通过平板标签获取素材列表
     */
    fun loadAllAlbumList(comId: String, albumType: Int) {
        val albumStatusList = ArrayList<Int>()//获取查询条件的相册状态，当前为以下3个条件
        albumStatusList.add(0)//排版中
        albumStatusList.add(1)//已上架
        albumStatusList.add(2)//已下架
        val tagResult = TagResult()
        loadingStateLiveData.postValue(STATE_LOADING)
        val exhibitionService =
            HttpService.getService(AppConfig.URL_BACKEND, ExhibitionService::class.java)
        // subscribeOn puts the request on the IO scheduler and no observeOn follows, so the
        // callbacks run off the main thread; that is why every update uses postValue.
        exhibitionService.getAlamListByTag(
            comId,
            tagResult.mRegionId,
            tagResult.mBuildId,
            tagResult.mFloorId,
            tagResult.mDeviceType,
            1,
            2000,
            albumStatusList
        ).subscribeOn(Schedulers.io())
            .subscribe(object : DefaultObserver<NetResp<ExhibitionData.AlbumBean>>() {
                override fun onSuccess(response: NetResp<ExhibitionData.AlbumBean>) {
                    val albumBean = response.data
                    LogUtil.v(TAG, " getAlarmList() onSuccess")
                    // A response without data counts as failure. An albumType other than 1 or 2
                    // still rebuilds the list and reports success but posts to neither list.
                    if (albumBean != null) {
                        updateAlbumList(albumBean.albumList, albumType)
                        when (albumType) {
                            TYPE_IMAGE -> {
                                LogUtil.d(TAG, "imageListLiveData postValue")
                                imageListLiveData.postValue(mAlbumList)
                            }

                            TYPE_VIDEO -> {
                                LogUtil.d(TAG, "videoListLiveData postValue")
                                videoListLiveData.postValue(mAlbumList)
                            }
                        }
                        loadingStateLiveData.postValue(STATE_UPLOAD_SUCCESS)
                    } else {
                        loadingStateLiveData.postValue(STATE_FAILED)
                    }
                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    loadingStateLiveData.postValue(STATE_FAILED)
                    LogUtil.v(TAG, " getAlarmList() onFail")
                }
            })
    }

    fun deleteAlbumById(comId: Long, albumIds: String, refresh: Boolean, albumType: Int) {
        val exhibitionService =
            HttpService.getService(AppConfig.URL_BACKEND, ExhibitionService::class.java)
        exhibitionService.deletePictures(comId, albumIds).subscribeOn(Schedulers.io())
            .subscribe(object : DefaultObserver<NetResp<Boolean>>() {
                override fun onSuccess(picture: NetResp<Boolean>) {
                    LogUtil.v(TAG, " deletePicture() onSuccess")
                    TrackHelper.trackDeleteAlbumSuccess()
                    // The refresh event is posted whether or not refresh is set. Failure only logs
                    // and leaves the loading state untouched.
                    LiveEventBus.get(AlbumListRefreshEvent::class.java).post(AlbumListRefreshEvent())
                    if (refresh) {
                        loadAllAlbumList(comId.toString(), albumType)
                    }
                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    LogUtil.v(TAG, " deletePicture() onFail")
                }
            })
    }

    /**
     * 按类型筛选素材：状态1、2的按修改日期分组，其余状态的按失败与定时分组，依次加入mAlbumList
     */
    private fun updateAlbumList(
        albumList: MutableList<ExhibitionData.AlbumData>,
        albumType: Int
    ) {
        // Cleared first, so each call fully replaces the previous rows.
        mAlbumList.clear()
        val sdf = SimpleDateFormat("M月d日")
        val offlineAlbumMap = mutableMapOf<String, MutableList<AlbumItemBean>>()
        val onlineList = mutableListOf<AlbumItemBean>()
        // Sorting ascending by modifyTime makes the day groups below come out oldest first.
        if (albumList.size > 1) albumList.sortBy { it.modifyTime }

        for (albumData in albumList) {
            // Videos pass only for TYPE_VIDEO and non-video albums only for TYPE_IMAGE.
            if ((albumType == TYPE_VIDEO && albumData.hasVideo()) || (albumType == TYPE_IMAGE && !albumData.hasVideo())) {
                // For example, a modifyTime on March 5 gives the key "3月5日".
                val day: String = sdf.format(Date(albumData.modifyTime!!))
                val albumItemBean = AlbumItemBean(1, albumData)
                // Statuses 1 and 2 are grouped by day; every other status goes to onlineList for
                // the sections built after the day groups.
                if (albumItemBean.albumStatus == 1 || albumItemBean.albumStatus == 2) {
                    val mutableList = offlineAlbumMap[day]
                    if (mutableList != null) {
                        mutableList.add(albumItemBean)
                    } else {
                        val addList: ArrayList<AlbumItemBean> = ArrayList()
                        addList.add(albumItemBean)
                        offlineAlbumMap[day] = addList
                    }
                } else {
                    onlineList.add(albumItemBean)
                }
            }
        }

        LogUtil.d(TAG, "offlineAlbumMap size is ${offlineAlbumMap.size}")

        // mutableMapOf keeps insertion order, so days follow the modifyTime order of the sorted
        // input.
        for ((key, value) in offlineAlbumMap) {
            // Within a day, status 1 items are ordered by offlineTime and come before status 2
            // items, which keep their modifyTime order.
            val onShelvesList = value.filter { it.albumStatus == 1 }.sortedBy {
                it.albumData?.offlineTime
            }
            val offShelvesList = value.filter { it.albumStatus == 2 }
            var totalItemSize = 0L
            // The total is summed before the list is cleared; sizes 100 and 250 give a header
            // total of 350.
            for (albumItem in value) { totalItemSize += albumItem.albumData?.size!!}
            // The day's list is reused in place as header, items, then gap.
            value.clear()
            // 每天的表头，记录当天素材总大小
            value.add(
                AlbumItemBean(
                    0,
                    2,
                    totalItemSize,
                    key
                )
            )
            value.addAll(onShelvesList)
            value.addAll(offShelvesList)
            value.add(AlbumItemBean(2));
            mAlbumList.addAll(value)
        }

        // The failed section puts status 3 sorted by offlineTime first, then status 4.
        val failedList: MutableList<AlbumItemBean> = mutableListOf()
        val deletedList = onlineList.filter { it.albumStatus == 4 }
        val expiredList = onlineList.filter { it.albumStatus == 3 }
        failedList.addAll(expiredList.sortedBy { it.albumData?.offlineTime })
        failedList.addAll(deletedList)
        addListInfo(failedList)

        // Scheduled items with status 5 form the last section, ordered by onlineTime.
        val scheduleList = onlineList.filter { it.albumStatus == 5 }
            .sortedBy { it.albumData?.onlineTime }
        addListInfo(scheduleList)

        // Every group ends with a gap, so the final one is dropped; one day with two items gives
        // header, two items, gap, trimmed to three rows.
        if (mAlbumList.isNotEmpty()) {
            mAlbumList.removeLast()// 去除最后一个gap
        }
    }

    private fun addListInfo(albumItemList: List<AlbumItemBean>) {//将一组数据连同表头和间隔加入到mAlbumList
        // Empty groups add nothing, not even a header or gap.
        if (albumItemList.isNotEmpty()) {
            var total = 0L
            // Items with null albumData are left out of the total.
            albumItemList.forEach { it.albumData?.let { data -> total += data.size!! } }
            mAlbumList.add(
                AlbumItemBean(
                    0,
                    albumItemList[0].albumStatus,
                    total
                )
            )
            mAlbumList.addAll(albumItemList)
            mAlbumList.add(AlbumItemBean(2))
        }
    }
}
