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
    @MirrorStatus
    fun getMirrorStatus(): Int
    fun isConnected(): Boolean
    fun isDisconnected(): Boolean

    fun resetMirrorStatus()

    fun sendAirkanMessage(msg: KissMessage)
    fun getLocalIp(): String

    companion object {
        /**
         * Shared by every caller. Reads and writes hold the companion's lock.
         */
        private var mitv: TvDevice? = null

        @JvmStatic
        fun setMitv(value: TvDevice?) {
            synchronized(this) {
                mitv = value
            }
        }

        @JvmStatic
        fun getMitv(): TvDevice? {
            synchronized(this) {
                return mitv
            }
        }

        @JvmStatic
        fun tvHttpAddress(): String {
            // Port 6095 is fixed. With no device set, the host part reads "null". The nested
            // getMitv() takes the same lock again, which reentrant monitors allow.
            synchronized(this) {
                return "http://${getMitv()?.ip4}:6095"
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
