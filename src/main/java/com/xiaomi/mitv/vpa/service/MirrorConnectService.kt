package com.xiaomi.mitv.vpa.service

import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.xiaomi.mitv.vpa.event.KissMessage
import com.xiaomi.mitv.vpa.event.MirrorStatus

import kotlin.jvm.JvmStatic

interface MirrorConnectService : IProvider {

    fun startDiscover()
    fun stopDiscover()
    fun connectAirkan(device: TvDevice)
    fun disconnectAirkan()
    fun getDevices(): List<TvDevice>
    fun startMirrorCapture()
    fun stopMirrorCapture()
    fun setMediaProjectionResult(resultCode: Int, data: Intent?)
    @get:MirrorStatus
    val mirrorStatus: Int
    fun isConnected(): Boolean
    fun isDisconnected(): Boolean

    fun resetMirrorStatus()

    fun sendAirkanMessage(msg: KissMessage)
    fun getLocalIp(): String?

    companion object {
        /**
         * Shared by every caller. Reads and writes hold the companion's lock.
         */
        @JvmStatic
        var mitv: TvDevice? = null
            get() = synchronized(this) { field }
            set(value) = synchronized(this) { field = value }

        /** The call form of the setter for Kotlin callers; Java sees the property's setMitv. */
        @JvmStatic
        @JvmName("setMitvCall")
        fun setMitv(value: TvDevice?) {
            mitv = value
        }

        @JvmStatic
        fun tvHttpAddress(): String {
            // Port 6095 is fixed. With no device set, the host part reads "null". Reading mitv
            // takes the same lock again, which reentrant monitors allow.
            synchronized(this) {
                return "http://${mitv?.ip4}:6095"
            }
        }

        @JvmStatic
        fun tvHttpAddress(ip4: String): String {
            synchronized(this) {
                return "http://$ip4:6095"
            }
        }
    }

}
