/*
 * Application entry point. It records the launch time before base setup and runs both initializer
 * tasks only in the main process. It turns off dark mode in every process.
 */
package com.xiaomi.mitv.phone.tvassistant.app

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.android.common.utils.ProcessUtil
import com.wxy.appstartfaster.dispatcher.AppStartTaskDispatcher
import com.xiaomi.mitv.vpa.app.CommonInitializer
import com.xiaomi.mitv.vpa.app.CommonInitializerAsync
import com.xiaomi.mitv.vpa.app.MiuixApp

class App : MiuixApp() {

    override fun attachBaseContext(base: Context?) {
        // Set before super so the timestamp comes before any base-class setup.
        AppInitializer.startTime = System.currentTimeMillis()
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Secondary processes skip both initializer tasks; the night-mode setting below still
        // applies to them.
        if (ProcessUtil.isMainProcess(this)) {
            //主进程
            AppStartTaskDispatcher.getInstance()
                .setContext(this)
                .addAppStartTask(CommonInitializer())
                .addAppStartTask(CommonInitializerAsync())
                .start().await()
        }
        //禁止深色模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    companion object {
        private const val TAG = "MiuixApp"
    }
}
