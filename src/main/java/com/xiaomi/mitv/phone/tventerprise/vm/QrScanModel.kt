/*
 * Turns a scanned QR string into a QRInfo and drives a scan screen by posting numbered
 * ScanViewState codes to scanViewState. parseScanResult rejects codes that do not carry
 * isTvPreview, fills QRInfo from the query parameters, publishes it on scanResult, and looks up a
 * known mirror device whose btAddress equals the scanned mac. The cloud path goes
 * getTvIpFromCloud, then otpCheckConnect, then connect. It fetches an encrypted record from the
 * backend, builds a TvDevice and checks a TOTP code before asking MirrorConnectService to connect.
 * qrInfo and tvDevice are shared across these steps, and parseScanResult must run before
 * registerEvent's Connected handler fires, because qrInfo is lateinit.
 */
package com.xiaomi.mitv.phone.tventerprise.vm

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.beans.QRInfo
import com.xiaomi.mitv.phone.tventerprise.beans.ScanViewState
import com.xiaomi.mitv.phone.tventerprise.beans.TvBackednPojo
import com.xiaomi.mitv.phone.tventerprise.service.BackendAPi
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.app.MiuixViewModel
import com.xiaomi.mitv.vpa.event.ConnectError
import com.xiaomi.mitv.vpa.event.Connected
import com.xiaomi.mitv.vpa.event.Connecting
import com.xiaomi.mitv.vpa.event.Disconnected
import com.xiaomi.mitv.vpa.event.UpdateTvDevice
import com.xiaomi.mitv.vpa.otp.TokenCalculator
import com.xiaomi.mitv.vpa.otp.Tools
import com.xiaomi.mitv.vpa.service.MirrorConnectService
import com.xiaomi.mitv.vpa.service.TvDevice
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class QrScanModel(state: ScanViewState): MiuixViewModel<ScanViewState>(state) {

    /**
     * Resolved through ARouter on first access and then cached by lazy; the cast throws
     * ClassCastException if the route yields another type.
     */
    private val mirrorService: MirrorConnectService by lazy {
        ARouter.getInstance().build("/mirror/client")
            .navigation() as MirrorConnectService
    }
    val scanViewState = MutableLiveData<ScanViewState>()
    val scanResult = MutableLiveData<QRInfo>()
    private lateinit var qrInfo: QRInfo
    private var fromType = 0 //0 扫码窗口内添加电视；1：首页添加电视
    fun setFromType(type:Int) {
        fromType = type
    }
    fun parseScanResult(result: String) {
        LogUtil.i(TAG, "QrCode:$result")
        // The isHierarchical check comes first because getBooleanQueryParameter throws on opaque
        // URIs such as "mailto:x". A value of "false" or "0" reads as false and any other present
        // value reads as true.
        val uri = Uri.parse(result)
        qrInfo = QRInfo()
        // 添加默认值
        qrInfo.isTvPreview = uri.isHierarchical && uri.getBooleanQueryParameter("isTvPreview",false)

        if (!qrInfo.isTvPreview) { //不支持扫码
            scanViewState.postValue(ScanViewState(1))
            return
        }
        TrackHelper.trackAddDeviceClick()
        Log.v("QRSCANMODEL","qrInfo"+qrInfo.deviceId)
        // State 0 means the code was accepted as a TV preview code.
        scanViewState.postValue(ScanViewState(0))

        qrInfo.deviceName = uri.getQueryParameter("deviceName")
        qrInfo.deviceId = uri.getQueryParameter("deviceId")
        qrInfo.ip = uri.getQueryParameter("ip")
        qrInfo.mac = uri.getQueryParameter("mac")
        qrInfo.code = uri.getQueryParameter("code")
        qrInfo.expireTime = uri.getQueryParameter("expireTime")

        // Only all-digit values are converted, so "12" gives 12 and "a1" leaves the default
        // untouched.
        uri.getQueryParameter("deviceType")?.let {
            if (TextUtils.isDigitsOnly(it)) qrInfo.deviceType = it.toInt()
        }
        uri.getQueryParameter("action")?.let {
            if (TextUtils.isDigitsOnly(it)) qrInfo.action = it.toInt()
        }
        val expireTime = qrInfo.expireTime
        // The code keeps going after posting state 5. With postValue, only the last value posted
        // before the main thread runs is delivered, so a later state 3 may replace it.
        if (expireTime.isNullOrEmpty()) {
            scanViewState.postValue(ScanViewState(5))
        }

        val tvType = uri.getQueryParameter("tvType")
        val isSupportTimeShutdown = uri.getQueryParameter("isSupportTimeShutdown")
        LogUtil.i(TAG, "tvType:$tvType")
        LogUtil.i(TAG, "isSupportTimeShutdown:$isSupportTimeShutdown")
        // An example: any tvType parameter gives 4. Without one, isSupportTimeShutdown="0" gives
        // 4, while "1" or an absent value gives 3.
        if(tvType!=null){
            qrInfo.tvType = 4
        }else{
            if(isSupportTimeShutdown!=null && isSupportTimeShutdown!="1"){
                qrInfo.tvType = 4
            }else{
                qrInfo.tvType = 3
            }
        }
        scanResult.postValue(qrInfo)
        if(fromType==1){  //如果首页扫码添加电视，action为1表示重置配网，直接返回重置配网
            if(qrInfo.action==1){
                return
            }
        }
        LogUtil.i(TAG, "devices size ${mirrorService.getDevices().size}")
        // tvDevice stays null when no listed device has a matching btAddress.
        tvDevice = mirrorService.getDevices().firstOrNull { it.btAddress == qrInfo.mac }

        // State 3 carries qrInfo and is posted whenever deviceId is present, whether or not a
        // device matched.
        if (qrInfo.deviceId != null) {
            scanViewState.postValue(ScanViewState(3,qrInfo))
        }
    }

    /**
     * Written by parseScanResult and otpCheckConnect and read by connect.
     */
    private var tvDevice: TvDevice? = null

    /**
     * State 2 means there is no device to connect to. Otherwise the method starts a connection,
     * first switching away from another active device, or reports state 3 at once if the target is
     * already the active one.
     */
    private fun connect() {
        if (tvDevice == null) {
            scanViewState.postValue(ScanViewState(2))
            return
        }
        LogUtil.d(TAG, "begin connect device ${tvDevice!!.name}  ${tvDevice!!.btAddress}")
        val currentActiveDevice = MirrorConnectService.mitv
        if (currentActiveDevice == null) {
            LogUtil.d(TAG, "no device connect, begin connect")
            mirrorService.connectAirkan(tvDevice!!)
        } else {
            // Uses equals, so it depends on how TvDevice defines equality.
            if (tvDevice != currentActiveDevice) {
                if (mirrorService.isConnected()) {
                    LogUtil.d(
                        TAG, "already connect other device " +
                                "${currentActiveDevice.name}  ${currentActiveDevice.btAddress}, disconnect"
                    )
                    // The disconnect happens only if a link is actually up. The new connection is
                    // attempted either way.
                    mirrorService.disconnectAirkan()
                }
                mirrorService.connectAirkan(tvDevice!!)
            } else {
                LogUtil.d(TAG, "already connect current device")
                scanViewState.postValue(ScanViewState(3, qrInfo))
            }
        }
    }


    private fun getTvIpFromCloud(code: String) {
        LogUtil.i(TAG, "getTvIpFromCloud")
        // The same key is sent with the request and then used to decrypt the response.
        val securityKey = TokenCalculator.generateSecurityKeyInSt()
        // There is no observeOn, so both callbacks run on an io thread, which is why they use
        // postValue.
        val disposable = backendService.getTvIp(code , securityKey)
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccess){
                    val ipCode = TokenCalculator.aesDecrypt(it.data as String, securityKey, TokenCalculator.GET_IP_SPEC)
                    if (ipCode != null) {
                        val res = String(ipCode)
                        LogUtil.d(TAG, res)
                        val tvBean = GsonUtils.fromJson(res, TvBackednPojo::class.java)
                        val ip = tvBean?.ip
                        val tvId = tvBean?.tv_id
                        // ip and tv_id are required, and a missing one ends the attempt with state
                        // 2.
                        if (tvBean == null || ip == null || tvId == null) {
                            scanViewState.postValue(ScanViewState(2))
                            return@subscribe
                        }
                        // The name and mac fall back to defaults rather than failing.
                        val tvName = tvBean.tv_name ?: "Mitv"
                        val mac = tvBean.mac ?: ""
                        LogUtil.d(TAG, "getTvIpFromCloud: $tvName, $ip, $code, $mac")
                        val device = TvDevice(name = tvName, ip4 = ip, projectionCode = code, btAddress = mac, tvId = tvId)
                        otpCheckConnect(device)
                    }

                }else{
                    scanViewState.postValue(ScanViewState(2))
                }
            }, {
                scanViewState.postValue(ScanViewState(2))
            })
        // Ties the request to the model's lifetime, so a response arriving after clearing is
        // dropped.
        disposable.disposeOnClear()
    }

    private fun otpCheckConnect(device: TvDevice) {
        // The TOTP secret is btAddress followed by tvId, uppercased and then base32-encoded. The
        // computed code must equal the projection code returned by the backend, or state 2 is
        // posted.
        val key = "${device.btAddress}${device.tvId}"
        val calculateCode: String = TokenCalculator.TOTP_Steam(Tools.base32(key.uppercase(Locale.getDefault())),
            period, 4, TokenCalculator.DEFAULT_ALGORITHM, 0)
        LogUtil.d(TAG, "connectAirkan: remoteCode: ${device.projectionCode}, calculateCode: $calculateCode")
        if (calculateCode != device.projectionCode) {
            scanViewState.postValue(ScanViewState(2))
            return
        }
        // Assigned before connect, because connect reads this field rather than taking a
        // parameter.
        tvDevice = device
        connect()
    }

    /**
     * 获取后端接口服务
     */
    private val backendService: BackendAPi
        get() {
            // A service is fetched from HttpService on every access, using the current
            // AppConfig.URL_BACKEND.
            val urlBackend: String = AppConfig.URL_BACKEND
            return HttpService.getService(urlBackend, BackendAPi::class.java)
        }

    /**
     * The observers follow lifecycleOwner, so they are removed when that lifecycle ends. Calling
     * this twice registers duplicates.
     */
    fun registerEvent() {
        LiveEventBus.get(
            UpdateTvDevice::class.java
        ).observe(lifecycleOwner) { t: UpdateTvDevice ->
            LogUtil.d(
                TAG,
                "onUpdateTvDevice: \${it.devices}"
            )
        }
        LiveEventBus.get<Connecting>(
            Connecting::class.java
        ).observe(lifecycleOwner
        ) {
            LogUtil.d(
                TAG,
                "Tcp connecting: "
            )
        }
        LiveEventBus.get<Connected>(
            Connected::class.java
        ).observe(lifecycleOwner
        ) {
            // A completed connection reports state 3 with the last parsed qrInfo.
            scanViewState.postValue(ScanViewState(3,qrInfo))
            LogUtil.d(
                TAG,
                "Tcp connected: "
            )
        }
        LiveEventBus.get<Disconnected>(
            Disconnected::class.java
        ).observe(lifecycleOwner
        ) {
            LogUtil.d(
                TAG,
                "Tcp disconnected: "
            )
        }
        LiveEventBus.get<ConnectError>(
            ConnectError::class.java
        ).observe(lifecycleOwner
        ) { t: ConnectError ->
            LogUtil.d(
                TAG,
                "Tcp ConnectError: ${t.msg}"
            )
            // State 4 signals a connection error reported by the mirror service.
            scanViewState.postValue(ScanViewState(4))
        }
    }

    companion object {
        private const val TAG = "QrScanModel"

        /**
         * Passed as the TOTP period to TokenCalculator.TOTP_Steam, so the code computed here
         * changes with it.
         */
        private const val period = 180

    }
}
