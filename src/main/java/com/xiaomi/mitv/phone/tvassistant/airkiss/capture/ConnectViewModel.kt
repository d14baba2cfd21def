/*
 * Turns a projection code typed by the user into a connection to a TV, and mirrors the connection
 * service's events into the `infoState` and `currDevice` fields of `CaptureViewState`.
 * `tryConnectAirkan` first looks for the code among devices the service has already discovered. If
 * none matches, it asks the backend, decrypts the reply and builds a `TvDevice` from it. Either
 * way, `otpCheckConnect` checks the code before calling `connectAirkan`. The result arrives later
 * as `Connected` or `Disconnected` events, which only update the state if `registerEvent` has been
 * called first.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import com.alibaba.android.arouter.launcher.ARouter
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.android.common.utils.LogUtil
import com.android.common.utils.NetworkUtil
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.HttpService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tvassistant.airkiss.api.BackendApi
import com.xiaomi.mitv.phone.tvassistant.airkiss.pojo.TvBackednPojo
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.app.MiuixViewModel
import com.xiaomi.mitv.vpa.event.Connected
import com.xiaomi.mitv.vpa.event.Connecting
import com.xiaomi.mitv.vpa.event.Disconnected
import com.xiaomi.mitv.vpa.event.TvNameEvent
import com.xiaomi.mitv.vpa.event.UpdateTvDevice
import com.xiaomi.mitv.vpa.otp.TokenCalculator
import com.xiaomi.mitv.vpa.otp.Tools
import com.xiaomi.mitv.vpa.service.MirrorConnectService
import com.xiaomi.mitv.vpa.service.TvDevice
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * Result codes stored in `infoState`; each is set only by the methods of `ConnectViewModel` below.
 */
const val Connect_Disconnected = 0
const val Connect_OTP_Error = 1
const val Connect_Network_Error = 2
const val Connect_Success = 3
const val Connect_Code_Error = 4
const val Connect_Input_Code = 5
const val Connect_Failed = 6

class ConnectViewModel(
    state: CaptureViewState,
    private val TAG: String,
) : MiuixViewModel<CaptureViewState>(state) {

    /**
     * Resolved through ARouter on first access and then reused; the `as` cast throws if the route
     * yields another type.
     */
    val mirrorClient: MirrorConnectService by lazy {
        ARouter.getInstance()
            .build("/mirror/client").navigation() as MirrorConnectService
    }

    /**
     * Seeds the state from the service's current status, then observes bus events for as long as
     * `lifecycleOwner` lives.
     */
    fun registerEvent() {
        LogUtil.d(TAG, "registerEvent: ")
        if (mirrorClient.isConnected()) {
            setState {
                copy(infoState = Connect_Success, currDevice = MirrorConnectService.mitv)
            }
        }

        if (mirrorClient.mirrorStatus == 1) {
            setState { copy(mirrorStatus = 1) }
        }

        // These two observers only log and leave the state unchanged.
        LiveEventBus.get<UpdateTvDevice>(UpdateTvDevice::class.java)
            .observe(lifecycleOwner) { updateEvent ->
                LogUtil.d(TAG, "onUpdateTvDevice: ${updateEvent.devices}")
            }
        LiveEventBus.get<Connecting>(Connecting::class.java)
            .observe(lifecycleOwner) { connecting ->
                LogUtil.d(TAG, "Tcp connecting: ")
            }
        LiveEventBus.get<Connected>(Connected::class.java).observe(lifecycleOwner) { connect ->
            LogUtil.d(TAG, "Tcp connected: ")
            setState {
                copy(infoState = Connect_Success, currDevice = MirrorConnectService.mitv)
            }
        }
        // Discovery restarts on every disconnect; a disconnect carrying an exception becomes
        // `Connect_Failed`, and one without an exception becomes `Connect_Disconnected`.
        LiveEventBus.get<Disconnected>(Disconnected::class.java)
            .observe(lifecycleOwner) { disconnected ->
                LogUtil.d(TAG, "Tcp disconnected: ${disconnected.e?.message}")
                mirrorClient.startDiscover()
                if (disconnected.e != null) {
                    setState { copy(infoState = Connect_Failed) }
                } else {
                    setState { copy(infoState = Connect_Disconnected) }
                }
            }
        // A name update is handled like a connect, so `currDevice` is re-read from
        // `MirrorConnectService.mitv`.
        LiveEventBus.get<TvNameEvent>(TvNameEvent::class.java).observe(lifecycleOwner) { nameEvent ->
            setState {
                copy(infoState = Connect_Success, currDevice = MirrorConnectService.mitv)
            }
        }
    }

    /**
     * Any edit replaces the previous result with `Connect_Input_Code`, whatever the length.
     */
    fun inputChange(length: Int) {
        setState { copy(infoState = Connect_Input_Code) }
    }

    /**
     * The checks run in order: an existing connection ends the call with no state change, then the
     * network type is checked, then a null code is rejected.
     */
    fun tryConnectAirkan(code: String?) {
        LogUtil.d(TAG, "connectAirkan: input code: $code")
        if (mirrorClient.isConnected()) {
            return
        }
        if (NetworkUtil.getNetworkType() != 1024) {
            setState { copy(infoState = Connect_Network_Error) }
            return
        }
        if (code == null) {
            setState { copy(infoState = Connect_Code_Error) }
            return
        }
        // `Locale.US` gives the same mapping on every device, so "ab12" becomes "AB12" before it
        // is matched against `projectionCode`.
        val code = code.uppercase(Locale.US)
        val tvDevice = mirrorClient.getDevices().firstOrNull {
            it.projectionCode == code
        }
        if (tvDevice == null) {
            getTvIpFromCloud(code)
        } else {
            otpCheckConnect(tvDevice)
        }

    }

    fun disConnect(){
        mirrorClient.disconnectAirkan()
    }

    /**
     * A fresh key is made for each request; the same key is sent with it and is also used to
     * decrypt the reply.
     */
    private fun getTvIpFromCloud(code: String) {
        val key = TokenCalculator.generateSecurityKeyInSt()
        // The request runs on the io scheduler, and `disposeOnClear` cancels it if the view model
        // is cleared first.
        getBackendService().getTvIp(code, key).subscribeOn(Schedulers.io()).subscribe({
            if (it.isSuccess) {
                val ipStr = TokenCalculator.aesDecrypt(
                    it.data as String,
                    key, TokenCalculator.GET_IP_SPEC
                )
                // When decryption returns null, no state is set, so `infoState` keeps its earlier
                // value.
                if (ipStr != null) {
                    val tvStr = String(ipStr)
                    LogUtil.d(TAG, tvStr)
                    val tvBack = GsonUtils.fromJson(tvStr, TvBackednPojo::class.java)
                    val ip = tvBack?.ip
                    val bt = tvBack?.tv_id
                    // Both `ip` and `tv_id` must be present; `tv_name` falls back to "Mitv" and
                    // `mac` to an empty string.
                    if (ip != null && bt != null) {
                        val name = tvBack?.tv_name ?: "Mitv"
                        val mac = tvBack?.mac ?: ""
                        LogUtil.d(TAG, "getTvIpFromCloud: $name, $ip, $code, $mac")
                        val devi = TvDevice(0, name, ip, code, mac, bt)
                        otpCheckConnect(devi)
                    } else {
                        setState { copy(infoState = Connect_Code_Error) }
                    }
                }
            } else {
                setState { copy(infoState = Connect_Code_Error) }
            }
        }, {
            setState { copy(infoState = Connect_Code_Error) }
        }).disposeOnClear()
    }

    private fun otpCheckConnect(tvDevice: TvDevice) {
        // The projection code must equal the TOTP derived from the TV's address and id
        val remoteCode = tvDevice.projectionCode
        // The uppercased concatenation is base32-encoded and used as the TOTP secret, with
        // `period` as the time step.
        val btCode = (tvDevice.btAddress + tvDevice.tvId).uppercase(Locale.getDefault())
        val calculateCode =
            TokenCalculator.TOTP_Steam(Tools.base32(btCode), period, 4, TokenCalculator.DEFAULT_ALGORITHM, 0)
        LogUtil.d(TAG, "connectAirkan: remoteCode: $remoteCode")
        // A match only starts the connection; success is reported later through the `Connected`
        // observer.
        if (calculateCode != remoteCode) {
            setState { copy(infoState = Connect_OTP_Error) }
        } else {
            mirrorClient.connectAirkan(tvDevice)
        }
    }

    /**
     * Fetches the service from `HttpService` on every call instead of keeping it in a field.
     */
    private fun getBackendService(): BackendApi {
        return HttpService.getService(AppConfig.URL_BACKEND, BackendApi::class.java)
    }

    companion object : MavericksViewModelFactory<ConnectViewModel, CaptureViewState> {
        private const val TAG_PERFIX = "ConnectViewModel"
        /**
         * Passed to `TOKENcalculator`-style TOTP as the time step for `otpCheckConnect`; it is the
         * only user of this value.
         */
        private const val period = 180
        override fun create(
            viewModelContext: ViewModelContext,
            state: CaptureViewState,
        ): ConnectViewModel {
            // The tag keeps the last four digits of the clock, so a time ending in 045678 gives
            // "ConnectViewModel-5678".
            val tag = System.currentTimeMillis().toString()
            val index = TAG_PERFIX + '-' + tag.substring(tag.length - 4, tag.length)
            return ConnectViewModel(state, index)
        }

    }
}
