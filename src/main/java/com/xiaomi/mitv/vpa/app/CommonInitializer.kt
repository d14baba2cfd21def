/*
 * Runs the main-thread startup task that brings up the app's shared services in one fixed order.
 * Config and the data store come first. The backend URL is then picked from the server mode,
 * followed by routing, network monitoring, app status, tracking, debug tools, HTTP and common
 * data. The network listener turns each connectivity change into both a local broadcast and an
 * ordered event-bus post, so listeners on either channel get the same type code. ARouter is
 * initialized here, before the request interceptor's lazy account lookup first navigates through
 * it.
 */
package com.xiaomi.mitv.vpa.app

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.airbnb.mvrx.Mavericks
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.common.utils.NetworkUtil
import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.http.HttpService
import com.android.lib.uicommon.view.AppStatusService
import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wxy.appstartfaster.task.AppStartTask
import com.xiaomi.debug_lib.DebugSetup
import com.xiaomi.mitv.vpa.analytics.ITracker
import com.xiaomi.mitv.vpa.app.intercepror.MitvRequestInterceptor
import com.xiaomi.mitv.vpa.app.intercepror.MitvResponseInterceptor
import com.xiaomi.mitv.vpa.common.CommonDataManager
import com.xiaomi.mitv.vpa.event.Network

class CommonInitializer : AppStartTask() {
    /**
     * Registered once through NetworkUtil.init and kept for the task's lifetime. The context is
     * fetched on the first callback, not when the listener is built.
     */
    private val networkStateListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        private val TAG = "NetworkUtil"
        private val context by lazy { ApplicationUtils.getApplication() }
        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            LogUtil.d(TAG, "onConnected: ${networkType?.name}")
            // The same integer goes into the "type" extra and into the Network event. A disconnect
            // posts Network(0) and sends no extra.
            val type = NetworkUtil.type2Int(networkType)
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent().apply {
                    putExtra("type", type)
                    action = "vpa_ACTION_NETWORK_CHANGED"
                })
            // postOrderly delivers events in the order they were sent, so a quick connect followed
            // by a disconnect arrives in that order.
            LiveEventBus.get(Network::class.java).postOrderly(Network(type))
        }

        override fun onDisconnected() {
            LogUtil.d(TAG, "onDisconnected: no network")
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent().apply {
                    action = "vpa_ACTION_NETWORK_DISCONNECTD"
                })
            LiveEventBus.get(Network::class.java).postOrderly(Network(0))
        }
    }

    override fun run() {
        DsManager.init()
        // Runs before every AppConfig read in this method, including isDebug and the three
        // server-mode checks.
        AppConfig.main()
        val isDebug = AppConfig.isDebug()
        val application = ApplicationUtils.getApplication()
        application.let {
            Mavericks.initialize(it)
            if (isDebug) {
                ARouter.openLog()
                ARouter.openDebug()
            }

        }
        // These are three separate ifs. If more than one mode were true, the last matching
        // assignment would win. If none is true, URL_BACKEND keeps the value it already had.
        if (AppConfig.isServerStaging()) {
            //开发
            AppConfig.URL_BACKEND = "http://staging-api.backend.example"
        }
        if (AppConfig.isServerPreview()) {
            AppConfig.URL_BACKEND = "https://preview-api.backend.example"
        }
        if (AppConfig.isServerRelease()) {
            AppConfig.URL_BACKEND = "https://api.backend.example"
        }
        //region ARouter
        ARouter.init(application)

        // endregion


        //region InitNetworkStateListener
        NetworkUtil.init(networkStateListener)

        //endregion initNetworkStateListener

        //region initAppStatusService
        AppStatusService.getInstance().onCreate(application)
        //endregion initAppStatusService

        //region initTracker
        ITracker.initialize()
        //endregion initTracker

        //region DebugSetup 注册初始化调试服务
        DebugSetup.setup(application)
        //endregion

        // region Http 配置网络框架
        HttpService.init(MitvResponseInterceptor(), MitvRequestInterceptor())
        // endregion

        // region InitCommonDataManager
        CommonDataManager.init()
        // endregion
    }

    /**
     * Tells the start framework to run this task on the main thread. CommonInitializerAsync holds
     * the work that runs off it.
     */
    override fun isRunOnMainThread(): Boolean = true
}
