/*
 * Runs the phone side of mirroring to a TV. A typed projection code is turned into a TvDevice,
 * either from the mirror client's discovered devices or from an encrypted backend lookup. The
 * device must then pass a TOTP check and a ping before it is published in validDevice. After the
 * screen-capture grant arrives, tryMirror asks the TV over HTTP to start playback and begins local
 * capture. Mirror events from LiveEventBus move mirrorState and re-arm or cancel one shared
 * ten-second start timeout. Network work runs on RxJava io threads and reports back through posted
 * integer codes in infoState and mirrorState.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.app.Activity
import android.media.projection.MediaProjectionManager

import androidx.activity.result.ActivityResult

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.common.utils.NetworkUtil
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.util.FuckRomUtils
import com.mi.capturescreen.DeviceUtil
import com.xiaomi.mitv.phone.tvassistant.airkiss.api.BackendApi
import com.xiaomi.mitv.phone.tvassistant.airkiss.api.VpaActionApi
import com.xiaomi.mitv.phone.tvassistant.airkiss.pojo.TvBackednPojo
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.app.MiuixViewModel
import com.xiaomi.mitv.vpa.data.AirkanVpaReq
import com.xiaomi.mitv.vpa.data.NetResp
import com.xiaomi.mitv.vpa.event.Disconnected
import com.xiaomi.mitv.vpa.event.KissMessage
import com.xiaomi.mitv.vpa.event.MirrorConnected
import com.xiaomi.mitv.vpa.event.MirrorDisconnected
import com.xiaomi.mitv.vpa.event.MirrorError
import com.xiaomi.mitv.vpa.event.MirrorStart
import com.xiaomi.mitv.vpa.event.TvNameEvent
import com.xiaomi.mitv.vpa.event.UpdateTvDevice
import com.xiaomi.mitv.vpa.otp.TokenCalculator
import com.xiaomi.mitv.vpa.otp.Tools
import com.xiaomi.mitv.vpa.service.MirrorConnectService
import com.xiaomi.mitv.vpa.service.TvDevice

import io.netty.buffer.Unpooled
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

class CaptureViewModel(viewState: CaptureViewState) : MiuixViewModel<CaptureViewState>(viewState) {

    companion object {
        private const val TAG = "CaptureViewModel"
        /**
         * Passed as the period argument to TokenCalculator.TOTP_Steam in otpCheckConnect. Changing
         * it changes every expected projection code.
         */
        private const val period = 180
    }

    /**
     * Only read by getTvIpFromCloud. When set, it decides whether the TV's ap_ip is used; when
     * null, the address is chosen by pinging instead.
     */
    var wifiSSID: String? = null
    private val context by lazy { ApplicationUtils.getApplication() }

    val currentDevice = MutableLiveData<TvDevice>()
    val infoState = MutableLiveData(0)
    /**
     * Starts at 2, the same value written on MirrorDisconnected and in finishMirror. Other values
     * used here: 0 on start, 1 when connected, 3 on error or timeout.
     */
    val mirrorState = MutableLiveData(2)

    /**
     * Holds at most one pending start timer. checkMirrorTimeout replaces it, and the connected,
     * disconnected and error events cancel it.
     */
    private var mirrorTimeout: Disposable? = null

    /**
     * Only otpCheckConnect writes this, after the code check and ping. tryMirror does nothing
     * while it is null.
     */
    val validDevice = MutableLiveData<TvDevice>()

    val mediaProjectionManager: MediaProjectionManager? by lazy {
        ContextCompat.getSystemService(
            context,
            MediaProjectionManager::class.java
        )
    }

    /**
     * Resolved on first use through an ARouter path with an `as` cast, so a route that yields null
     * or another type throws at that point.
     */
    val mirrorClient: MirrorConnectService by lazy {
        ARouter.getInstance()
            .build("/mirror/client").navigation() as MirrorConnectService
    }


    /**
     * Copies the client's current state into the LiveData before observing, so a screen opened
     * mid-session shows the connected device and a mirrorStatus of 1. All observers are bound to
     * lifecycleOwner.
     */
    fun registerEvent() {
        LogUtil.d(TAG, "registerEvent: ")
        if (mirrorClient.isConnected()) {
            currentDevice.postValue(MirrorConnectService.mitv)
        }
        if (mirrorClient.mirrorStatus == 1) {
            mirrorState.value = 1
        }
        LiveEventBus.get(UpdateTvDevice::class.java).observe(lifecycleOwner) {
            LogUtil.d(TAG, "onUpdateTvDevice: ${it.devices}")
        }
        LiveEventBus.get(KissMessage::class.java).observe(lifecycleOwner) {
            // header 3 carries a TCP error code
            if (3 == it.header) {
                val buf = Unpooled.buffer()
                buf.writeBytes(it.payload)
                // Reads the first four payload bytes as a big-endian int, Netty's default order. A
                // shorter payload throws.
                val errorCode = buf.readInt()
                buf.release()
                LogUtil.d(TAG, "Tcp error: $errorCode")
            }
        }
        LiveEventBus.get(MirrorStart::class.java).observe(lifecycleOwner) {
            LogUtil.d(TAG, "Mirror start: ")
            mirrorState.postValue(0)
            // Arms the timeout, so a start that is not followed by MirrorConnected within ten
            // seconds ends in state 3.
            checkMirrorTimeout()
        }

        LiveEventBus.get(MirrorConnected::class.java).observe(lifecycleOwner) {
            LogUtil.d(TAG, "Mirror connected: ")
            mirrorClient.stopDiscover()
            currentDevice.postValue(MirrorConnectService.mitv)
            mirrorState.postValue(1)
            mirrorTimeout?.dispose()
        }

        LiveEventBus.get(MirrorDisconnected::class.java).observe(lifecycleOwner) {
            LogUtil.d(TAG, "Mirror disconnected: ")
            mirrorState.postValue(2)
            mirrorTimeout?.dispose()
        }

        LiveEventBus.get(MirrorError::class.java).observe(lifecycleOwner) {
            LogUtil.d(TAG, "Mirror error: ")
            mirrorState.postValue(3)
            mirrorTimeout?.dispose()
            // Unlike a plain disconnect, an error also drops the client's connection.
            mirrorClient.disconnectAirkan()
        }
        LiveEventBus.get(TvNameEvent::class.java).observe(lifecycleOwner) {
            currentDevice.postValue(MirrorConnectService.mitv)
        }
    }

    fun getDeviceFromCode(code: String?) {
        // The network-type check runs first and sets infoState synchronously with value, so this
        // must be called on the main thread. An empty code then returns without changing
        // infoState.
        if (NetworkUtil.getNetworkType() != 1024) {
            infoState.value = 2
            return
        }
        if (code.isNullOrEmpty())
            return

        infoState.postValue(7)

        // Upper-cased with a fixed locale, so "ab12" and "AB12" find the same device. Local
        // devices are searched first; the backend is asked only on a miss.
        val s = code.uppercase(Locale.US)
        val tv = mirrorClient.getDevices().find { it.projectionCode == s }
        if (tv == null) {
            getTvIpFromCloud(s)
        } else {
            otpCheckConnect(tv)
        }
    }

    fun tryMirror(){
        if (validDevice.value == null){
            return
        }
        // Mirroring is requested only while mirrorStatus is 2; any other status makes the call a
        // silent no-op.
        if (mirrorClient.mirrorStatus == 2) {
            var ip = mirrorClient.getLocalIp()
            // A null local address, or one containing a colon as an IPv6 literal would, is
            // replaced by the Wi-Fi address.
            if (ip == null || ip.contains(":")) {
                ip = DeviceUtil.getWifiIpAddress(context)
            }

            LogUtil.d(TAG, "tryMirror ip: $ip")

            val airkanVpaReq = AirkanVpaReq()
            airkanVpaReq.action = "com.xiaomi.mitv.MIRACAST.PLAY"
            airkanVpaReq.ip = ip
            airkanVpaReq.port = 7236
            airkanVpaReq.deviceType = 10
            // The code of the device that just passed the code check.
            airkanVpaReq.code = validDevice.value?.projectionCode

            // Results arrive on the io thread, hence postValue. 200 starts capture and arms the
            // timeout. 502 marks an error and disconnects. Any other code only sets infoState to 6
            // and leaves mirrorState unchanged. A transport failure sets mirrorState 3 and
            // infoState 4.
            val disposable = getVpaService(validDevice.value!!.ip4).requestMirror(param = airkanVpaReq)
                .subscribeOn(Schedulers.io())
                .subscribe({ resp: NetResp<String?> ->
                    when (resp.code) {
                        200 -> {
                            mirrorClient.startMirrorCapture()
                            checkMirrorTimeout()
                        }
                        502 -> {
                            mirrorState.postValue(3)
                            infoState.postValue(6)
                            disConnect()
                        }
                        else -> {
                            infoState.postValue(6)
                        }
                    }
                }, { e: Throwable ->
                    LogUtil.d(TAG, "request mirror", e)
                    mirrorState.postValue(3)
                    infoState.postValue(4)
                })
            disposable.disposeOnClear()
        }
    }

    fun disConnect() {
        mirrorClient.disconnectAirkan()
    }

    /**
     * The screen-capture consent's answer, for both pages. The grant must reach the mirror client
     * before tryMirror. Audio permission is asked for only on Xiaomi ROMs, and mirroring starts
     * whether it is granted or denied, so captured audio is optional. A refused or cancelled prompt
     * drops the device connection rather than leaving it connected without a projection.
     */
    fun onProjectionResult(fragment: Fragment, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            mirrorClient.setMediaProjectionResult(result.resultCode, result.data)
            if (FuckRomUtils.isXiaomi()) {
                XXPermissions.with(fragment)
                    .permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            tryMirror()
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            tryMirror()
                        }
                    })
            } else {
                tryMirror()
            }
        } else {
            disConnect()
        }
    }
    fun finishMirror() {
        LogUtil.d(TAG, "finishMirror")
        // When the client is already disconnected, Disconnected is broadcast and infoState is
        // reset. The disconnect call below runs in both cases.
        if (!mirrorClient.isConnected()) {
            LiveEventBus.get(Disconnected::class.java).postOrderly(Disconnected())
            infoState.value = 0
        }
        mirrorClient.disconnectAirkan()
        // With status 2 no capture is running, so the disconnected state is broadcast and set
        // directly here. Otherwise capture is stopped. The value writes mean this must be called
        // on the main thread.
        if (mirrorClient.mirrorStatus == 2) {
            LiveEventBus.get(MirrorDisconnected::class.java).postOrderly(MirrorDisconnected)
            mirrorState.value = 2
        } else {
            mirrorClient.stopMirrorCapture()
        }
    }

    private fun getTvIpFromCloud(code: String) {
        // A fresh key per request is sent with the code and then used to decrypt the returned data
        // with GET_IP_SPEC. The plaintext is UTF-8 JSON for TvBackednPojo.
        val securityKey = TokenCalculator.generateSecurityKeyInSt()
        val disposable = getBackendService().getTvIp(code, securityKey)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccess) {
                    val ipArr = TokenCalculator.aesDecrypt(
                        it.data as String,
                        securityKey,
                        TokenCalculator.GET_IP_SPEC
                    )
                    if (ipArr != null) {

                        val tvPojo = GsonUtils.fromJson(
                            String(ipArr, Charsets.UTF_8),
                            TvBackednPojo::class.java
                        )

                        var ip = tvPojo?.ip

                        val tv_id = tvPojo?.tv_id

                        if (tvPojo == null) {
                            infoState.postValue(4)
                            return@subscribe
                        }

                        // With an SSID, ap_ip wins only when the SSID equals ap_ssid and ap_ip is
                        // non-empty. For example, a matching SSID with an empty ap_ip keeps ip.
                        // Without an SSID, ip is pinged and then ap_ip, three tries each. If
                        // neither answers, ip stays as returned.
                        if (wifiSSID != null) {
                            if (wifiSSID == tvPojo.ap_ssid && !tvPojo.ap_ip.isNullOrEmpty()) {
                                ip = tvPojo.ap_ip
                            }
                        } else {
                            if (NetworkUtil.isAvailableByPing(tvPojo.ip, 3)) {
                                ip = tvPojo.ip
                            } else if (NetworkUtil.isAvailableByPing(tvPojo.ap_ip, 3)) {
                                ip = tvPojo.ap_ip
                            }
                        }

                        // A device is built only when both an address and a tv_id are present. The
                        // name falls back to "Mitv" and the Bluetooth address to an empty string.
                        // The code passed on is already upper-cased.
                        if (!ip.isNullOrEmpty() && !tv_id.isNullOrEmpty()) {
                            val ssid = tvPojo.tv_name ?: "Mitv"
                            val mac = tvPojo.mac ?: ""
                            LogUtil.d(TAG, "getTvIpFromCloud: $ssid, $ip, $code, $mac")

                            otpCheckConnect(
                                TvDevice(
                                    name = ssid,
                                    ip4 = ip,
                                    projectionCode = code,
                                    btAddress = mac,
                                    tvId = tv_id
                                )
                            )
                            return@subscribe
                        }
                        infoState.postValue(4)
                    }
                } else {
                    infoState.postValue(4)
                }
            }, {
                LogUtil.e(TAG, it.toString())
                infoState.postValue(4)
            })
        disposable.disposeOnClear()
    }

    fun inputChange(length: Int) {
        // Sets infoState to 5 synchronously on any edit, so this must be called on the main
        // thread.
        infoState.value = 5
    }

    /**
     * 校验code，ping结果看是否可以控制设备
     */
    private fun otpCheckConnect(tv: TvDevice) {
        // The TOTP secret is the Bluetooth address followed by the tv id, upper-cased and
        // base32-encoded. For example, "ab" and "12" become "AB12" before encoding. A 4-digit code
        // is then computed over period and compared exactly with projectionCode.
        val btAddress = "${tv.btAddress}${tv.tvId}"
        val cipheredColor = btAddress.uppercase(Locale.getDefault())
        val calculateCode =
            TokenCalculator.TOTP_Steam(
                Tools.base32(cipheredColor),
                period,
                4,
                TokenCalculator.DEFAULT_ALGORITHM,
                0
            )
        LogUtil.d(
            TAG,
            "connectAirkan: remoteCode: ${tv.projectionCode}, calculateCode: $calculateCode"
        )
        // A mismatch stops here with infoState 1, before any network access.
        if (calculateCode != tv.projectionCode) {
            infoState.postValue(1)
            return
        }
        // The blocking ping runs on an io thread. A reachable TV becomes validDevice and also the
        // shared MirrorConnectService.mitv that later events read. An unreachable one sets
        // infoState 6.
        val disposable = Observable.create<Boolean> {
            try {
                val isOnline = NetworkUtil.isAvailableByPing(tv.ip4, 3)
                LogUtil.d(TAG, "ping result:$isOnline")
                it.onNext(isOnline)
            } catch (e: Exception) {
                it.onError(e)
            } finally {
                it.onComplete()
            }
        }.subscribeOn(Schedulers.io()).subscribe ({
            if (it) {
                validDevice.postValue(tv)
                MirrorConnectService.mitv  = tv
            } else {
                infoState.postValue(6)
            }
        }, {
            // 直接连
            validDevice.postValue(tv)
            MirrorConnectService.mitv  = tv
        })

        disposable.disposeOnClear()
    }


    /**
     * Disposing first means only the most recent start is timed. When it fires on the computation
     * thread, capture is stopped, the client status is reset and state 3 is posted.
     */
    private fun checkMirrorTimeout() {  // check if the ack message received
        mirrorTimeout?.dispose()
        mirrorTimeout = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(
            Schedulers.computation()
        ).subscribe {
            LogUtil.d(TAG, "Mirror start timeout: ")
            mirrorClient.stopMirrorCapture()
            mirrorClient.resetMirrorStatus()
            mirrorState.postValue(3)
        }
    }

    private fun getVpaService(ip:String): VpaActionApi {
        // The base URL is built from the TV's address, so each call targets the device passed in.
        return HttpService.getService(MirrorConnectService.tvHttpAddress(ip), VpaActionApi::class.java)

    }

    private fun getBackendService(): BackendApi {
        return HttpService.getService(AppConfig.URL_BACKEND, BackendApi::class.java)
    }


}
