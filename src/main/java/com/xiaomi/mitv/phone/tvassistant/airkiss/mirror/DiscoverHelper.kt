/*
 * Keeps a live set of TVs found over mDNS and turns discovery on or off from screen, network and
 * mirror-client state. Public calls and both broadcast receivers only queue messages on
 * ScanHandler, which runs on the shared work thread's looper, checks needScan, starts or stops
 * AirkanMdnsManager and restarts discovery after each maximum scan window. Discovery callbacks are
 * posted to the same thread, where they update tvDevices and publish the whole list as an
 * UpdateTvDevice event. StartDiscover and StopDiscover are posted only when isDiscover changes,
 * and init() must run before release().
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.mirror

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Message
import android.os.PowerManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.common.utils.NetworkUtil
import com.android.common.utils.SerialExecutor
import com.android.common.utils.WeakHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jalvirex.airkan_sdk.mdns.AirkanDevice
import com.jalvirex.airkan_sdk.mdns.AirkanMdnsManager
import com.jalvirex.airkan_sdk.mdns.IDiscoveryCallback
import com.xiaomi.mitv.vpa.event.StartDiscover
import com.xiaomi.mitv.vpa.event.StopDiscover
import com.xiaomi.mitv.vpa.event.UpdateTvDevice
import com.xiaomi.mitv.vpa.service.MirrorConnectService
import com.xiaomi.mitv.vpa.service.TvDevice
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DiscoverHelper {
    companion object {
        private const val TAG = "DiscoverHelper"
        private const val MSG_MDNS_START = 1
        private const val MSG_MDNS_STOP = 2
        private const val MSG_MDNS_MAX_TIME = 3
        /**
         * With MDNS_MAX_SCAN_TIME this gives a cycle: start 1000 ms after dispatch, restart 10000
         * ms later, start again 1000 ms after that, so discovery restarts about every 11 seconds
         * while needScan holds.
         */
        private const val MDNS_SCAN_DELAY = 1000L
        private const val MDNS_MAX_SCAN_TIME = 10 * 1000L

        private const val MSG_START_BLE_SCAN = 0xFFFF
        private const val MSG_STOP_BLE_SCAN = 0xFFFE
        private const val MSG_RESCAN_FOR_GET_SCANID = 0xFFFC
        private const val MSG_GET_SCAN_CLIENT_ID = 0xFFFD
        private const val MSG_BLE_SCAN_MAX_TIME = 0xFFFB
        /**
         * 20 * 60 * 1000 = 1,200,000 ms, which is 20 minutes.
         */
        private const val LE_MAX_SCAN_TIME = 20 * 60 * 1000L
        private const val LE_SCAN_DELAY = 1000L
        private const val LE_STOP_SCAN_DELAY = 6000L
        /**
         * dispatchRegetScannerId waits twice this, 6000 ms.
         */
        private const val REGISTRATION_CALLBACK_TIMEOUT_MILLIS = 3000L
    }

    private val context: Context  by lazy { ApplicationUtils.getApplication() }
    private val mirrorClient: MirrorConnectService by lazy {
        (ARouter.getInstance().build("/mirror/client").navigation() as MirrorConnectService)
    }

    /**
     * Guards the handler dispatches and the AirkanMdnsManager start and stop calls, which come
     * from the main thread and the work thread.
     */
    private val lock = ReentrantLock()

    /**
     * These flags are written by receivers and the handler thread and read on both, hence
     * volatile.
     */
    @Volatile
    private var isScreenOn = true
    @Volatile
    private var isDiscover = false
    @Volatile
    private var isReportScan = false
    private val scanHandler = ScanHandler(this)
    /**
     * Concurrent set because the handler thread mutates it while receivers clear it and getDevices
     * copies it from other threads; membership uses TvDevice equality.
     */
    private val tvDevices = Collections.newSetFromMap<TvDevice>(ConcurrentHashMap<TvDevice, Boolean>())

    init {
        // Seeds screen state from PowerManager.isInteractive, assuming on when the service is
        // unavailable.
        isScreenOn = ContextCompat.getSystemService(context, PowerManager::class.java)?.isInteractive ?: true
    }

    /**
     * Screen on and off broadcasts only reach receivers registered at runtime like this one.
     */
    fun init() {
        val systemFilter = IntentFilter()
        systemFilter.addAction(Intent.ACTION_SCREEN_ON)
        systemFilter.addAction(Intent.ACTION_SCREEN_OFF)
        systemFilter.addAction(LocationManager.MODE_CHANGED_ACTION)
        context.registerReceiver(systemStateReceiver, systemFilter)

        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        val networkFilter = IntentFilter()
        networkFilter.addAction("vpa_ACTION_NETWORK_CHANGED")
        networkFilter.addAction("vpa_ACTION_NETWORK_DISCONNECTD")
        localBroadcastManager.registerReceiver(networkStateReceiver, networkFilter)
    }

    /**
     * Only queues a start 1000 ms out; needScan is checked later on the handler thread.
     */
    fun startDiscover() {
        startMdnsScan()
    }

    fun stopDiscover() {
        stopMdnsScan()
    }

    /**
     * Returns a copy, so callers can iterate it while the set keeps changing.
     */
    fun getDevices(): List<TvDevice> {
        return tvDevices.toList()
    }

    /**
     * unregisterReceiver throws IllegalArgumentException if init() was never called.
     */
    fun release() {
        context.unregisterReceiver(systemStateReceiver)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(networkStateReceiver)
        stopDiscover()
    }

    /**
     * All four must hold: network type 1024, screen on, mirror client not connected, and
     * mirrorStatus other than 1. The locals isConnected and isInGame hold the negated checks.
     */
    private fun needScan(): Boolean {
        val isWifi = NetworkUtil.getNetworkType() == 1024
        val isScreenOn = isScreenOn
        val isConnected = !mirrorClient.isConnected()
        val isInGame = mirrorClient.mirrorStatus != 1
        LogUtil.d(TAG, "wifi: $isWifi, screenOn: $isScreenOn, connected: $isConnected")
        return isWifi && isScreenOn && isConnected && isInGame
    }

    private fun onBleRegistrationFailed() {
        lock.withLock {
            scanHandler.dispatchRegetScannerId()
        }
    }

    private fun startMdnsScan() {
        lock.withLock {
            scanHandler.dispatchMdnsStart()
        }
    }

    private fun stopMdnsScan() {
        lock.withLock {
            scanHandler.dispatchMdnsStop()
        }
    }

    private fun startMdnsInternal() {
        lock.withLock {
            // Starts only on network type 1024, whatever the caller checked before.
            if (NetworkUtil.getNetworkType() == 1024) {
                AirkanMdnsManager.startDiscovery(mdnsListener)
            }
        }
    }

    private fun stopMdnsInternal() {
        lock.withLock {
            // Stop failures are logged and swallowed, so the stop path still clears isDiscover and
            // posts StopDiscover.
            try {
                AirkanMdnsManager.stopDiscovery()
            }catch (e: Exception) {
                LogUtil.e(TAG, "stopMdnsInternal exception ${e.message}")
            }
        }
    }

    /**
     * Runs on the handler thread. A device not yet in the set is added and the full list posted.
     * For one already present, each stored entry with the same btAddress is checked, and for every
     * one whose projectionCode differs the element equal to tvDevice is removed and tvDevice
     * re-added, posting the list each time. Example: stored code A, found code B, same btAddress,
     * gives one replace and one UpdateTvDevice.
     */
    internal fun postAddOrUpdateDevice(tvDevice: TvDevice) {
        if (tvDevices.contains(tvDevice)) {
            val updateList = ArrayList<TvDevice>()
            tvDevices.forEach {
                if (it.btAddress == tvDevice.btAddress) {
                    updateList.add(it)
                }
            }
            updateList.forEach {
                if (it.projectionCode != tvDevice.projectionCode) {
                    tvDevices.remove(tvDevice)
                    tvDevices.add(tvDevice)
                    LiveEventBus.get(UpdateTvDevice::class.java)
                            .postOrderly(UpdateTvDevice(tvDevices.toMutableList()))
                }
            }
        } else {
            tvDevices.add(tvDevice)
            LiveEventBus.get(UpdateTvDevice::class.java)
                    .postOrderly(UpdateTvDevice(tvDevices.toMutableList()))
        }
    }

    /**
     * Device callbacks are handed over to the scan handler's work thread.
     */
    private val mdnsListener = object: IDiscoveryCallback {
        override fun onFail(code: Int, msg: String?) {
            LogUtil.d(TAG, "onFindDeviceFailure: $code, $msg")
        }

        override fun onDeviceFind(device: AirkanDevice?) {
            scanHandler.post {
                // Drops devices with no ip array; fromAirkan also yields null for a malformed
                // Bluetooth address.
                if (device?.ip == null) return@post
                val tvDevice = fromAirkan(device) ?: return@post
                LogUtil.d(TAG, "onDeviceFind: $device")
                postAddOrUpdateDevice(tvDevice)
            }
        }

        override fun onDeviceRemoved(device: AirkanDevice?) {
            scanHandler.post {
                if (device?.ip == null) return@post
                val tvDevice = fromAirkan(device) ?: return@post
                LogUtil.d(TAG, "onDeviceRemoved: $tvDevice")
                // Removal relies on TvDevice equality, since fromAirkan builds a new instance.
                tvDevices.remove(tvDevice)
                LiveEventBus.get(UpdateTvDevice::class.java)
                        .postOrderly(UpdateTvDevice(tvDevices.toMutableList()))
            }
        }

        private fun fromAirkan(device: AirkanDevice) : TvDevice? {
            // Missing fields fall back: name to MiTv, ip to the first array entry or an empty
            // string, code and address to empty.
            val name = device.name ?: "MiTv"
            val ip = device.ip?.let { array ->
                (array.firstOrNull().takeUnless { it.isNullOrEmpty() } ?: "")
            } ?: ""

            val projectionCode = device.extraData?.projectionCode ?: ""
            val btAddress = device.extraData?.btAddress ?: ""
            val tvId = device.extraData?.tvId ?: "tv id by jmdns is null?"

            // An empty btAddress passes; a non-empty one must satisfy
            // BluetoothAdapter.checkBluetoothAddress, which requires uppercase colon-separated hex
            // such as 00:11:22:AA:BB:CC, so a lowercase address is rejected.
            if (!TextUtils.isEmpty(btAddress)
                    && !BluetoothAdapter.checkBluetoothAddress(btAddress)) {
                return null
            }

            return TvDevice(name = name, ip4 = ip, projectionCode = projectionCode,
                    btAddress = btAddress, tvId = tvId)
        }
    }

    /**
     * Holds DiscoverHelper weakly; its messages run on the work thread's looper, the same thread
     * that handles device callbacks.
     */
    private class ScanHandler(owner: DiscoverHelper)
        : WeakHandler<DiscoverHelper>(owner, SerialExecutor.getWorkThread().looper) {
        override fun handleMessage(msg: Message) {
            // If the owner has been collected, pending messages do nothing.
            val owner = owner ?: return
            when(msg.what) {
                MSG_MDNS_START -> {
                    // When scanning is not allowed but discovery was on, this queues an immediate
                    // stop so StopDiscover gets posted.
                    if (owner.needScan()) {
                        owner.isReportScan = true
                        owner.startMdnsInternal()
                        if (!owner.isDiscover) {
                            owner.isDiscover = true
                            LiveEventBus.get(StartDiscover::class.java).postOrderly(StartDiscover)
                        }
                        // Rearms the 10000 ms restart timer on every start.
                        dispatchMdnsMaxTime()
                    } else if (owner.isDiscover) {
                        owner.stopMdnsScan()
                    }
                }

                MSG_MDNS_STOP -> {
                    owner.isReportScan = false
                    owner.stopMdnsInternal()
                    if (owner.isDiscover) {
                        owner.isDiscover = false
                        LiveEventBus.get(StopDiscover::class.java).postOrderly(StopDiscover)
                    }
                }

                MSG_MDNS_MAX_TIME -> {
                    if (owner.isDiscover) {
                        // Stops discovery and queues a start 1000 ms later, which rechecks
                        // needScan and rearms the timer, so the cycle goes on while isDiscover
                        // stays true.
                        mdnsRescan()
                    }
                }
            }
        }

        private fun mdnsRescan() {
            owner!!.stopMdnsInternal()
            owner!!.startMdnsScan()
        }

        /**
         * Each dispatch first removes pending messages of its kind, so repeated calls collapse
         * into one message timed from the latest call.
         */
        fun dispatchStartBleMsg() {
            // Start cancels a pending stop and stop cancels a pending start, so the last call
            // wins.
            removeMessages(MSG_STOP_BLE_SCAN)
            removeMessages(MSG_START_BLE_SCAN)
            sendEmptyMessageDelayed(MSG_START_BLE_SCAN, LE_SCAN_DELAY)
        }

        fun dispatchStopBleScan() {
            removeMessages(MSG_START_BLE_SCAN)
            removeMessages(MSG_STOP_BLE_SCAN)
            sendEmptyMessageDelayed(MSG_STOP_BLE_SCAN, LE_STOP_SCAN_DELAY)
        }

        fun dispatchGetScannerId() {
            removeMessages(MSG_GET_SCAN_CLIENT_ID)
            sendEmptyMessageDelayed(MSG_GET_SCAN_CLIENT_ID, REGISTRATION_CALLBACK_TIMEOUT_MILLIS)
        }

        fun dispatchRegetScannerId() {
            removeMessages(MSG_RESCAN_FOR_GET_SCANID)
            sendEmptyMessageDelayed(MSG_RESCAN_FOR_GET_SCANID,
                    REGISTRATION_CALLBACK_TIMEOUT_MILLIS * 2)
        }

        fun dispatchBleScanMaxTime() {
            removeMessages(MSG_BLE_SCAN_MAX_TIME)
            sendEmptyMessageDelayed(MSG_BLE_SCAN_MAX_TIME, LE_MAX_SCAN_TIME)
        }

        fun dispatchMdnsStart() {
            removeMessages(MSG_MDNS_START)
            removeMessages(MSG_MDNS_STOP)
            // A start also cancels a pending stop; the 1000 ms delay lets quick successive starts
            // merge into one.
            sendEmptyMessageDelayed(MSG_MDNS_START, MDNS_SCAN_DELAY)
        }

        fun dispatchMdnsStop() {
            // Stop clears the restart timer and any pending start, then runs as soon as the looper
            // reaches it, with no delay.
            removeMessages(MSG_MDNS_MAX_TIME)
            removeMessages(MSG_MDNS_START)
            removeMessages(MSG_MDNS_STOP)
            sendEmptyMessage(MSG_MDNS_STOP)
        }

        fun dispatchMdnsMaxTime() {
            removeMessages(MSG_MDNS_MAX_TIME)
            sendEmptyMessageDelayed(MSG_MDNS_MAX_TIME, MDNS_MAX_SCAN_TIME)
        }
    }

    private val systemStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // isScreenOn is set before dispatching, so the queued start's needScan sees the new
            // value.
            if (Intent.ACTION_SCREEN_ON == intent.action) {
                isScreenOn = true
                startDiscover()
                LogUtil.i(TAG, "onReceive: ACTION_SCREEN_ON")
            }
            if (Intent.ACTION_SCREEN_OFF == intent.action) {
                isScreenOn = false
                // Together with the needScan check, this keeps discovery off while the screen is
                // off.
                stopDiscover()
                LogUtil.i(TAG, "onReceive: ACTION_SCREEN_OFF")
            }
        }
    }

    private val networkStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "vpa_ACTION_NETWORK_CHANGED" -> {
                    // A missing extra reads as 0, which is not 1024, so discovery stops.
                    val networkType = intent?.getIntExtra("type", 0)
                    if (1024 == networkType) {
                        startDiscover()
                    } else {
                        stopDiscover()
                        // Empties the set without posting UpdateTvDevice; later onDeviceFind calls
                        // refill it.
                        tvDevices.clear()
                    }
                }

                "vpa_ACTION_NETWORK_DISCONNECTD" -> {
                    // A disconnect always stops discovery and empties the set, whatever the
                    // network type.
                    stopDiscover()
                    tvDevices.clear()
                }
            }
        }
    }
}
