/*
 * Wraps one AirkanRcClient as a TCP remote-control link. It turns the client's state changes and
 * connect failures into LiveEventBus events, and reacts to local network and debug broadcasts.
 * Call init before connecting so the receiver and state listener are attached, and call release
 * afterwards to detach both. Each close path sends an ErrorCode message first and then closes the
 * client gracefully. Outgoing KissMessage objects are rewrapped as AirkanRcMessage with the same
 * header and payload.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.mirror

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.common.utils.NetworkUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalvirex.airkan_sdk.AirkanSdkConfig
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client.AirkanRcClient
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client.AirkanStateListener
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client.ConnectState
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client.ErrorCode
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message.AirkanRcMessage
import com.xiaomi.mitv.vpa.debug.Debug
import com.xiaomi.mitv.vpa.event.ConnectError
import com.xiaomi.mitv.vpa.event.Connected
import com.xiaomi.mitv.vpa.event.Connecting
import com.xiaomi.mitv.vpa.event.Disconnected
import com.xiaomi.mitv.vpa.event.KissMessage
import com.xiaomi.mitv.vpa.service.MirrorConnectService

import io.netty.channel.ConnectTimeoutException

class AirkanRcHelper : AirkanStateListener {
    /**
     * Resolved lazily on first use, which is init or release, not when the helper is constructed.
     */
    private val context by lazy {
        ApplicationUtils.getApplication()
    }

    /**
     * Reads airkanRcClient, which is declared further down. That is fine because broadcasts can
     * only arrive after init registers this receiver, and by then every property is initialized.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "vpa_ACTION_NETWORK_CHANGED" -> {
                    // network type 1024 keeps the connection alive
                    if (1024 != intent.getIntExtra(
                            "type",
                            0
                        )
                    ) {
                        // A non-1024 type extra (a missing extra counts as 0) does not close the
                        // link directly. disconnectIfNeeded still checks the live network type, so
                        // the link closes only if that type is not 1024 either.
                        disconnectIfNeeded()
                    }
                }
                "vpa_ACTION_NETWORK_DISCONNECTD" -> disconnectIfNeeded()
                "action.vpa.debug.state_changed" -> {
                    // The SDK debug flag, JLog and the client's Netty logging handler all follow
                    // Debug.nettyLog, so they switch on and off together.
                    val netty = Debug.nettyLog()
                    val airkanSdkConfig: AirkanSdkConfig = AirkanSdkConfig.getConfig()
                    airkanSdkConfig.debug = netty
                    if (airkanSdkConfig.debug) {
                        MirrorClient.openJLog()
                    } else {
                        MirrorClient.offJLog()
                    }
                    if (netty) {
                        airkanRcClient.addLoggingHandler()
                    } else {
                        airkanRcClient.removeLoggingHandler()
                    }
                }
            }
        }
    }

    /**
     * This helper owns the client for its whole life, so init and release must be called on the
     * same instance.
     */
    private val airkanRcClient = AirkanRcClient()

    fun init() {
        // Registered only with LocalBroadcastManager, so only this app's local broadcasts are
        // delivered.
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, IntentFilter().apply {
            addAction("vpa_ACTION_NETWORK_CHANGED")
            addAction("vpa_ACTION_NETWORK_DISCONNECTD")
            addAction("action.vpa.debug.state_changed")
        })
        // Without this listener, onStateChange, onServerClose and onConnectError are never
        // invoked.
        airkanRcClient.addStateListener(this)
    }

    fun isConnected(): Boolean = airkanRcClient.isConnected()

    fun isDisconnected(): Boolean = airkanRcClient.isDisconnected()

    fun connectState() = airkanRcClient.connectState()

    fun sendAirkanMessage(msg: KissMessage) {
        airkanRcClient.sendAirkanMessage(AirkanRcMessage(msg.header, msg.payload))
    }

    fun release() {
        airkanRcClient.removeStateListener(this)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver)
    }

    override fun onStateChange(@ConnectState state: Int, e: Exception?) {
        LogUtil.d(TAG, "onStateChange: ${airkanRcClient.state2Str(state)}")
        // 1: disconnected, 2: connecting, 3: connected
        when (state) {
            // postOrderly keeps events in posting order for subscribers. Any state other than 1, 2
            // or 3 posts nothing.
            2 -> {
                LiveEventBus.get(Connecting::class.java).postOrderly(Connecting)
            }
            3 -> {
                LiveEventBus.get(Connected::class.java).postOrderly(Connected)
            }
            1 -> {
                // The current TV is cleared before subscribers see Disconnected. Disconnected
                // carries the causing exception, or null.
                MirrorConnectService.setMitv(null)
                LiveEventBus.get(Disconnected::class.java).postOrderly(Disconnected(e))
            }
        }
    }

    override fun onServerClose() {
        LogUtil.d(TAG, "onServerClose: ")
        // Code 102 marks a server-side close, while disconnect sends 100 and a network change
        // sends 103, so subscribers can tell the close paths apart.
        ErrorCode.sendErrorCodeMessage(102)
        closeGracefully()
    }

    override fun onConnectError(e: Exception) {
        // The event carries the exception class, its possibly null message and a numeric kind.
        LiveEventBus.get(ConnectError::class.java).postOrderly(
            ConnectError(
                e::class.java,
                e.message,
                // 1 for a timeout, 2 for any other failure
                if (e is ConnectTimeoutException) {
                    1
                } else {
                    2
                }
            )
        )
    }

    fun connect(address: String) {
        // Always uses the fixed PORT 6601 on the given address.
        airkanRcClient.connect(address, PORT)
    }

    fun disconnect() {
        ErrorCode.sendErrorCodeMessage(100)
        closeGracefully()
    }

    fun getLocalIp(): String? {
        return airkanRcClient.getLocalIp()
    }

    private fun disconnectIfNeeded() {
        // Uses the current type rather than the broadcast's extra, so even the disconnected action
        // leaves the link open while the type is 1024.
        val networkType = NetworkUtil.getNetworkType()
        LogUtil.d(TAG, "disconnectIfNeeded: $networkType")
        if (1024 != networkType) {
            ErrorCode.sendErrorCodeMessage(103)
            closeGracefully()
        }
    }

    private fun closeGracefully() {
        airkanRcClient.closeGracefully()
    }

    companion object {
        private const val TAG = "AirkanRcHelper"
        private const val PORT = 6601
    }

}
