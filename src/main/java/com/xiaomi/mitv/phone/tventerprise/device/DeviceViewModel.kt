/*
 * Holds the state of one device, either a TV or a water screen, for a screen that loads, adds,
 * edits or deletes it, and sends each action to DeviceService through RxJava. getComId has to run
 * first, because every request sends _comId and that value starts empty. getDeviceInfo_2 or
 * getDeviceDefaultName fill deviceInfo and the Compose-backed name and location fields. addDevice,
 * updateDevice and deleteDevice then pick a TV or water-screen endpoint from deviceType. Requests
 * run on the io scheduler and report on the main thread: add, update and delete results post a
 * DeviceStateEvent and set uiState to a companion code, while other failures show a toast or set
 * LOAD_DATA_FAILED.
 */
package com.xiaomi.mitv.phone.tventerprise.device

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.api.beans.BindDeviceResultBean
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService
import com.xiaomi.mitv.phone.tventerprise.utils.DeviceUtil
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.data.NetResp
import com.xiaomi.mitv.vpa.event.DeviceStateEvent
import com.xiaomi.mitv.vpa.service.ApiError
import com.xiaomi.mitv.vpa.service.DefaultObserver
import com.xiaomi.mitv.vpa.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The screen reads and writes these fields directly. The add and update calls read deviceInfo's
 * tag ids and schedule values at the moment they are called, not when the device was loaded.
 */
class DeviceViewModel : ViewModel() {
    // 设备信息
    var deviceInfo: Tv2Info = Tv2Info()

    /**
     * Backed by Compose mutable state, so a composable that reads deviceName recomposes when a
     * network callback assigns it.
     */
    private val deviceNameState = mutableStateOf("")
    var deviceName: String
        get() = deviceNameState.value
        set(value) {
            deviceNameState.value = value
        }

    /**
     * Same pattern as deviceNameState; getDeviceInfo_2 fills it with derived text from
     * DeviceUtil.getDeviceDescInfo, not with a raw field of deviceInfo.
     */
    private val deviceLocationState = mutableStateOf("")
    var deviceLocation: String
        get() = deviceLocationState.value
        set(value) {
            deviceLocationState.value = value
        }

    /**
     * Sent as the device key in every request, and overwritten by the id the server returns in
     * getDeviceInfo_2; both add paths refuse to send when it is empty.
     */
    var deviceId = ""

    /**
     * Set only by getComId; until that runs, requests carry an empty company id.
     */
    private var _comId = ""

    /**
     * addDevice, updateDevice and deleteDevice send any value other than 0 to the water-screen
     * endpoints, not just 1.
     */
    var deviceType = 0 //0：tv 1:waterscreen

    /**
     * Carries one of the companion codes; only the latest value is kept for observers.
     */
    val uiState = MutableLiveData<Int>()

    /**
     * Only the two add requests send this; the update requests do not include an expiry.
     */
    var expireTime: Long = 0


    /**
     * A response that arrives but is not successful only shows the server message;
     * LOAD_DATA_FAILED is set only from the error callback, such as a network failure.
     */
    fun getDeviceInfo_2() {
        val service: DeviceService =
            HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java) as DeviceService


        service.getDeviceById(_comId, deviceId, deviceType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The data check is needed because a successful response can still carry null
                // data, which the following !! would otherwise hit.
                if (it.isSuccess && it.data != null) {
                    deviceInfo = it.data!!
                    deviceId = deviceInfo.device_id
                    deviceName = deviceInfo.device_name
                    deviceLocation = DeviceUtil.getDeviceDescInfo(deviceInfo)
                } else {
                    it.msg?.let {
                        ToastUtil.showLong(it)
                    }
                }

            }, {
                uiState.value = LOAD_DATA_FAILED
            })
    }

    /**
     * Accepts the name only when the code is 200 and the data is non-empty; otherwise the server
     * message, if any, is shown and uiState is left alone.
     */
    fun getDeviceDefaultName() {
        val service: DeviceService =
            HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java) as DeviceService
        service.getTvDefaultName(_comId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>?) {
                    if (response?.code == 200 && !TextUtils.isEmpty(response?.data)) {
                        // The name goes into both deviceInfo and the Compose state, so the stored
                        // value and the displayed value match.
                        deviceInfo.device_name = response?.data
                        deviceName = response?.data!!
                    } else {
                        response?.msg?.let {
                            ToastUtil.showLong(it)
                        }
                    }
                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    // Uses the same failure code as the device-detail load, so the screen cannot
                    // tell which of the two loads failed.
                    uiState.value = LOAD_DATA_FAILED
                }
            })

    }

    /**
     * Entry point for saving a new device; the type-specific method checks the name and id first.
     */
    fun addDevice(context: Context) {
        if (deviceType == 0) {
            addTv(context)
        } else {
            addWaterScreen(context)
        }
    }

    fun updateDevice(context: Context) {
        if (deviceType == 0) {
            updateTv(context)
        } else {
            updateWaterScreen(context)
        }
    }

    /**
     * Unlike add, deletion does not check for an empty deviceId before sending.
     */
    fun deleteDevice() {
        if (deviceType == 0) {
            deleteTv()
        } else {
            deleteWaterScreen()
        }
    }

    private fun addTv(context: Context) {
        // Trimming makes a name of only spaces count as empty, for example "  " becomes "" and
        // shows the empty-name toast; the name itself is still sent untrimmed.
        if (TextUtils.isEmpty(deviceName.trim())) {
            ToastUtil.showLong(context.getString(R.string.em_empty_device_name))
            return
        }
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtil.showLong(context.getString(R.string.em_add_fail))
            return
        }
        var repeat_open = 0
        var repeat_close = 0
        // The TV endpoints take the repeat values as Int, while the water-screen endpoints take
        // the raw strings. If a value fails to parse, it stays 0. Each value is parsed on its
        // own, so a failure on one does not affect the other.
        try {
            repeat_open = deviceInfo.open_repeat.toIntOrNull() ?: 0
            repeat_close = deviceInfo.close_repeat.toIntOrNull() ?: 0
        } catch (e: Exception) {
        }
        // The tag ids are passed in the order second, third, first; the arguments are positional,
        // so keep this order when editing the call.
        HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java)
            .addTv(
                _comId,
                deviceId,
                deviceName,
                deviceInfo!!.second_tag_id,
                deviceInfo!!.third_tag_id,
                deviceInfo!!.first_tag_id,
                expireTime,
                deviceInfo!!.is_regular_open,
                deviceInfo!!.open_time,
                repeat_open,
                deviceInfo!!.is_regular_close,
                deviceInfo!!.close_time,
                repeat_close
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<BindDeviceResultBean>>() {
                // On code 200, the add is tracked, event code 1 is posted on LiveEventBus for any
                // listeners, and uiState moves to ADD_DEVICE_SUCCEED.
                override fun onSuccess(response: NetResp<BindDeviceResultBean>?) {
                    if (response?.code == 200) {
                        //上报设备添加成功事件
                        TrackHelper.trackAddDeviceSuccess(_comId)
                        LiveEventBus
                            .get(DeviceStateEvent::class.java)
                            .post(DeviceStateEvent(1))
                        uiState.value = ADD_DEVICE_SUCCEED
                    } else {
                        // Any code other than 200 shows the server message, if there is one, and
                        // leaves uiState unchanged, so the screen stays on its form.
                        response!!.msg?.let {
                            ToastUtil.showLong(it)
                        }
                    }
                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    // A transport or thrown error gets the generic add-failure toast rather than a
                    // server message.
                    ToastUtil.showLong(context.getString(R.string.em_add_fail))
                }
            })
    }

    /**
     * Same checks and callbacks as addTv, except that open_repeat and close_repeat are sent as raw
     * strings.
     */
    private fun addWaterScreen(context: Context) {
        if (TextUtils.isEmpty(deviceName.trim())) {
            ToastUtil.showLong(context.getString(R.string.em_empty_device_name))
            return
        }
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtil.showLong(context.getString(R.string.em_add_fail))
            return
        }
        HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java)
            .addWaterScreen(
                _comId,
                deviceId,
                deviceName,
                deviceInfo.second_tag_id,
                deviceInfo.third_tag_id,
                deviceInfo.first_tag_id,
                expireTime,
                deviceInfo.is_regular_open,
                deviceInfo.open_time,
                deviceInfo.open_repeat,
                deviceInfo.is_regular_close,
                deviceInfo.close_time,
                deviceInfo.close_repeat
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>?) {
                    if (response?.code == 200) {
                        LiveEventBus
                            .get(DeviceStateEvent::class.java)
                            .post(DeviceStateEvent(1))
                        uiState.value = ADD_DEVICE_SUCCEED
                        //上报设备添加成功事件
                        TrackHelper.trackAddDeviceSuccess(_comId)
                    } else {
                        response!!.msg?.let {
                            ToastUtil.showLong(it)
                        }
                    }
                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    ToastUtil.showLong(context.getString(R.string.em_add_fail))
                }
            })
    }

    /**
     * Besides the name check, this rejects schedules where opening and closing are both enabled
     * and set too close together.
     */
    private fun updateWaterScreen(context: Context) {
        if (TextUtils.isEmpty(deviceName.trim())) {
            ToastUtil.showLong(context.getString(R.string.em_empty_device_name))
            return
        }

        // abs makes the order of the two times irrelevant. With both times in milliseconds, 08:00
        // and 08:03 differ by 180000, which equals TimeUnit.MINUTES.toMillis(3), so that schedule
        // is rejected; 08:04 would pass.
        if (deviceInfo.is_regular_open
            && deviceInfo.is_regular_close
            && abs(deviceInfo.close_time - deviceInfo.open_time) <= TimeUnit.MINUTES.toMillis(3)
        ) {
            ToastUtil.showLong(context.getString(R.string.swith_time_shoule_3_min))
            return
        }

        HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java)
            .updateWaterScreen(
                _comId,
                deviceId,
                deviceName,
                deviceInfo.second_tag_id,
                deviceInfo.third_tag_id,
                deviceInfo.first_tag_id,
                deviceInfo.is_regular_open,
                deviceInfo.open_time,
                deviceInfo.open_repeat,
                deviceInfo.is_regular_close,
                deviceInfo.close_time,
                deviceInfo.close_repeat
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>?) {
                    if (response?.code == 200) {
                        LiveEventBus
                            .get(DeviceStateEvent::class.java)
                            .post(DeviceStateEvent(1))
                        // The update posts the same event code 1 as an add; only uiState tells the
                        // two results apart.
                        uiState.value = UPDATE_DEVICE_SUCCEED
                    } else {
                        response!!.msg?.let {
                            ToastUtil.showLong(it)
                        }
                    }

                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    // A transport failure shows the edit-failure toast; the add paths show the
                    // add-failure message instead.
                    ToastUtil.showLong(context.getString(R.string.em_edit_fail))
                }
            })
    }

    /**
     * Checks only the name, not deviceId, and converts the repeat values the same way addTv does.
     */
    private fun updateTv(context: Context) {
        if (TextUtils.isEmpty(deviceName.trim())) {
            ToastUtil.showLong(context.getString(R.string.em_empty_device_name))
            return
        }
        // Same parsing as in addTv. A value that fails to parse is sent as 0, and the other
        // value is still parsed on its own.
        var repeat_open = 0
        var repeat_close = 0
        try {
            repeat_open = deviceInfo.open_repeat.toIntOrNull() ?: 0
            repeat_close = deviceInfo.close_repeat.toIntOrNull() ?: 0
        } catch (e: Exception) {
        }
        HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java)
            .updateTvInfo(
                _comId,
                deviceId,
                deviceName,
                deviceInfo.second_tag_id,
                deviceInfo.third_tag_id,
                deviceInfo.first_tag_id,
                deviceInfo.is_regular_open,
                deviceInfo.open_time,
                repeat_open,
                deviceInfo.is_regular_close,
                deviceInfo.close_time,
                repeat_close
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>?) {
                    if (response?.code == 200) {
                        LiveEventBus
                            .get(DeviceStateEvent::class.java)
                            .post(DeviceStateEvent(1))
                        uiState.value = UPDATE_DEVICE_SUCCEED
                    } else {
                        response!!.msg?.let {
                            ToastUtil.showLong(it)
                        }
                    }
                }

                override fun onFail(response: ApiError) {
                    super.onFail(response)
                    ToastUtil.showLong(context.getString(R.string.em_edit_fail))
                }
            })
    }

    /**
     * The endpoint takes a collection, so the single id is wrapped in a set.
     */
    private fun deleteTv() {
        val deviceIdList = HashSet<String>()
        deviceIdList.add(deviceId)
        HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java)
            .delTvList(_comId, deviceIdList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>) {
                    // Both delete endpoints route their response through deleteResultHandle, so TV
                    // and water-screen deletions report the same way.
                    deleteResultHandle(response)
                }

                override fun onFail(response: ApiError) {
                    // The toast is shown before the base observer's own failure handling runs.
                    ToastUtil.showLong(R.string.em_delete_fail)
                    super.onFail(response)
                }
            })
    }

    /**
     * Same flow as deleteTv, using the water-screen delete endpoint.
     */
    private fun deleteWaterScreen() {
        val ids = HashSet<String>()
        ids.add(deviceId)
        HttpService.getService(DeviceService.BASE_URL, DeviceService::class.java)
            .delWaterScreenList(_comId, ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<NetResp<String>>() {
                override fun onSuccess(response: NetResp<String>) {
                    deleteResultHandle(response)
                }

                override fun onFail(response: ApiError) {
                    ToastUtil.showLong(R.string.em_delete_fail)
                    super.onFail(response)
                }
            })
    }

    /**
     * Checks isSuccess, not code 200 as the add and update paths do. Event code 2 marks a
     * deletion, while code 1 marks an add or update. A failed response sets DELETE_FAILED without
     * showing a toast.
     */
    private fun deleteResultHandle(response: NetResp<String>) {
        if (response.isSuccess) {
            LiveEventBus
                .get(DeviceStateEvent::class.java)
                .post(DeviceStateEvent(2))
            uiState.value = DELETE_SUCCEED
        } else {
            uiState.value = DELETE_FAILED
        }
    }

    fun getComId() {
        // Reads the stored company JSON from the data store and parses it into CompanyInfo.
        val mComInfo = GsonUtils.fromJson(
            DsManager.getDelegate()
                .getString("CompanyModel", "key_company_info", "", 1),
            CompanyInfo::class.java
        )
        // When parsing yields null, _comId keeps its previous value, which is empty on first use.
        mComInfo?.let {
            _comId = it.comId
        }
    }

    /**
     * The screen compares uiState against these values, so each code must stay distinct.
     */
    companion object {
        // 设备删除和负载数据的状态
        const val DELETE_SUCCEED = 0 //设备删除成功
        const val DELETE_FAILED = 1 //设备删除失败
        const val LOAD_DATA_FAILED = 2 //设备详情数据加载失败
        const val ADD_DEVICE_SUCCEED = 3 // 设备添加成功
        const val UPDATE_DEVICE_SUCCEED = 4 // 设备编辑成功
    }

}
