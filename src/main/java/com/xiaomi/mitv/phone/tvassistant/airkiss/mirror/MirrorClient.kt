/*
 * Implements MirrorConnectService by delegating device discovery to DiscoverHelper and the
 * remote-control link and messages to AirkanRcHelper, and by starting or stopping MirrorService
 * for screen capture. Mirror state arrives as local broadcasts, which the receiver maps to
 * mirrorStatus values 0 to 3 and republishes as LiveEventBus events. init configures the Airkan
 * SDK, registers that receiver when a context is given, and subscribes to KissMessage.
 * connectAirkan stores the chosen device in MirrorConnectService.mitv, so a later tv_name message
 * can rename it.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.mirror

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.common.ipc.ServiceConnector
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.lib.netcommon.gson.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalvirex.airkan_sdk.AirkanSdk
import com.jalvirex.airkan_sdk.AirkanSdkConfig
import com.mi.capturescreen.MirrorServer
import com.xiaomi.api.beans.ExhibitionCmdParam
import com.xiaomi.mitv.vpa.app.AppConfig
import com.xiaomi.mitv.vpa.debug.Debug
import com.xiaomi.mitv.vpa.event.KissMessage
import com.xiaomi.mitv.vpa.event.MirrorConnected
import com.xiaomi.mitv.vpa.event.MirrorDisconnected
import com.xiaomi.mitv.vpa.event.MirrorError
import com.xiaomi.mitv.vpa.event.MirrorStart
import com.xiaomi.mitv.vpa.event.MirrorStatus
import com.xiaomi.mitv.vpa.event.TvNameEvent
import com.xiaomi.mitv.vpa.service.MirrorConnectService
import com.xiaomi.mitv.vpa.service.TvDevice
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.Logger

@Route(path = "/mirror/client")
class MirrorClient : MirrorConnectService {

    companion object {
        private const val TAG = "MirrorClient"

        // rpc服务名字
        private const val SERVICE_NAME = "MirrorService"

        /**
         * Walks every logger name known to the java.util.logging LogManager and sets that logger's
         * level to OFF; names whose logger getLogger no longer returns are skipped by the
         * continue.
         */
        fun offJLog() {
            val names = LogManager.getLogManager().getLoggerNames()
            while (names.hasMoreElements()) {
                val logger: Logger = LogManager.getLogManager().getLogger(names.nextElement())
                    ?: continue
                logger.level = Level.OFF
            }
        }

        /**
         * 设置全局log级别
         */
        fun openJLog() {
            val names = LogManager.getLogManager().getLoggerNames()
            while (names.hasMoreElements()) {
                val logger: Logger = LogManager.getLogManager().getLogger(names.nextElement())
                    ?: continue
                // A null level makes each logger inherit its parent's level again, which undoes
                // offJLog rather than forcing a fixed level.
                logger.level = null
            }
        }
    }

    // 远端发现
    private val discoverHelper = DiscoverHelper()

    // 遥控和控屏，展览消息发送
    private val airkanRcHelper = AirkanRcHelper()

    /**
     * Starts at 2, the same value set on a disconnect broadcast and by resetMirrorStatus; only
     * this class can write it (0 capture started, 1 connected, 2 disconnected, 3 error, per the
     * receiver below).
     */
    @get:MirrorStatus
    override var mirrorStatus = 2
        private set

    private class Connector : ServiceConnector<MirrorService.MirrorBinder>(
        ApplicationUtils.getApplication(),
        SERVICE_NAME
    ) {
        /**
         * The intent carries this app's package, so it resolves to MirrorService inside this app.
         */
        override fun getServiceIntent(): Intent = Intent(MirrorService.ACTION_START).also {
            it.setPackage(mAppContext.packageName)
        }

        /**
         * The direct cast holds only when the binder is the local MirrorBinder object that
         * MirrorService.onBind returns, as in a same-process binding.
         */
        override fun asInterface(service: IBinder?): MirrorService.MirrorBinder =
            service as MirrorService.MirrorBinder
    }

    /**
     * Each branch updates mirrorStatus before posting its event, so observers that read
     * mirrorStatus on receiving the event see the new value.
     */
    private val mirrorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "MirrorControl_action_DISPLAY_START" -> {// 展示捕获启动
                    mirrorStatus = 0
                    LiveEventBus.get(MirrorStart::class.java).postOrderly(MirrorStart)
                }
                "MirrorControl_action_DISPLAY_CONNECTED" -> {// 展示连接
                    mirrorStatus = 1
                    LiveEventBus.get(MirrorConnected::class.java).postOrderly(MirrorConnected)
                }
                "MirrorControl_action_DISPLAY_DISCONNECTED" -> {// 展示断开
                    mirrorStatus = 2
                    LiveEventBus.get(MirrorDisconnected::class.java)
                        .postOrderly(MirrorDisconnected)
                }
                "MirrorControl_action_DISPLAY_STATE" -> {// 展示异常
                    mirrorStatus = 3
                    // A missing extra falls back to Int.MAX_VALUE, which never equals -3, so only
                    // an explicit what of -3 stops capture.
                    val what = intent!!.getIntExtra("what", Int.MAX_VALUE)
                    intent!!.getIntExtra("code", Int.MAX_VALUE)
                    // 停止捕获
                    if (what == -3) {
                        // Stops MirrorService; the MirrorError event is still posted afterwards.
                        stopMirrorCapture()
                    }
                    LiveEventBus.get(MirrorError::class.java).postOrderly(MirrorError)
                }
            }

        }

    }

    override fun init(context: Context?) {
        LogUtil.d(TAG, "MirrorClient init:")
        if (context != null) {
            AirkanSdkConfig.getConfig().also {
                // 调试模式，则开启netty debug log
                it.debug = AppConfig.isDebug() && Debug.nettyLog()
                if (it.debug) {
                    openJLog()
                } else {
                    offJLog()
                }
                // 发现的服务器名字
                it.serverType = "_airkaneetv._tcp.local."
            }
            AirkanSdk.init(context)
            // 注册展示广播，监听展示状态
            LocalBroadcastManager.getInstance(context).registerReceiver(
                mirrorReceiver, IntentFilter().also {
                    it.addAction("MirrorControl_action_DISPLAY_START")
                    it.addAction("MirrorControl_action_DISPLAY_CONNECTED")
                    it.addAction("MirrorControl_action_DISPLAY_DISCONNECTED")
                    it.addAction("MirrorControl_action_DISPLAY_STATE")
                })

        }
        // Both helpers are initialised even when context is null, although the SDK init and
        // receiver registration above are then skipped.
        discoverHelper.init()
        airkanRcHelper.init()
        // 接收完整消息，包括展览，控制屏幕,方向控制响应由ControlView统一处理了
        LiveEventBus.get(KissMessage::class.java).observeForever {
            // Only header 0xff01 is handled here: its payload bytes are decoded as UTF-8 and
            // parsed as an ExhibitionCmdParam JSON object.
            if (0xff01 == it.header) {
                val msg = GsonUtils.fromJson(
                    it.payload.decodeToString(),
                    ExhibitionCmdParam::class.java
                )
                if (msg.cmd == "tv_name") {
                    LogUtil.d(TAG, "cmd: ${msg.cmd}, msg: ${msg.message}")
                    // With no device stored in mitv the name is not saved, but TvNameEvent is
                    // still posted.
                    MirrorConnectService.mitv?.also { tv ->
                        tv.name = msg.message
                    }
                    LiveEventBus.get<TvNameEvent>(TvNameEvent::class.java)
                        .postOrderly(TvNameEvent)
                }
            }
        }
    }

    override fun startDiscover() {
        discoverHelper.startDiscover()
    }

    override fun stopDiscover() {
        discoverHelper.stopDiscover()
    }

    override fun getDevices(): List<TvDevice> = discoverHelper.getDevices()

    // 设置当前投屏授权结果
    override fun setMediaProjectionResult(resultCode: Int, data: Intent?) {
        // Wraps the result and stores it in the static MirrorServer.mediaProjectionResult; it is
        // not sent with the intent that startMirrorCapture uses.
        MirrorService.setMediaProjectionResult(
            MirrorServer.MediaProjectionResult(
                resultCode,
                data
            )
        )
    }

    // 开始投屏
    override fun startMirrorCapture() {
        LogUtil.d(TAG, "startMirrorCapture")
        // Starts MirrorService as a foreground service; its onCreate then runs the MirrorServer
        // start sequence.
        MirrorService.start(ApplicationUtils.getApplication())
    }

    // 结束投屏
    override fun stopMirrorCapture() {
        LogUtil.d(TAG, "stopMirrorCapture")
        // The intent matches the one MirrorService.start uses, so this stops that same service,
        // whose onDestroy stops the MirrorServer.
        ApplicationUtils.getApplication().stopService(
            Intent().also {
                it.action = MirrorService.ACTION_START
                it.setPackage(ApplicationUtils.getApplication().packageName)
            })
    }

    override fun resetMirrorStatus() {
        // Sets the disconnected value directly without posting MirrorDisconnected, so no observer
        // is notified.
        mirrorStatus = 2
    }

    override fun isConnected(): Boolean = airkanRcHelper.isConnected()

    override fun isDisconnected(): Boolean = airkanRcHelper.isDisconnected()

    override fun connectAirkan(device: TvDevice) {
        // Connects only when connectState() returns 1; any other state makes the call do nothing,
        // leaving mitv unchanged.
        val state = airkanRcHelper.connectState()
        if (state == 1) {
            // The device is stored before connecting so a tv_name message arriving over the new
            // link can update its name.
            MirrorConnectService.mitv = device
            airkanRcHelper.connect(device.ip4)
        }
    }

    override fun disconnectAirkan() {
        airkanRcHelper.disconnect()
    }

    override fun sendAirkanMessage(msg: KissMessage) {
        airkanRcHelper.sendAirkanMessage(msg)
    }

    override fun getLocalIp(): String? = airkanRcHelper.getLocalIp()
}
