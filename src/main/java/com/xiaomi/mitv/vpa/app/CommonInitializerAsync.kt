/*
 * Startup task run off the main thread: it turns on scoped storage mode for the permission library
 * and turns off the event bus logger.
 */
package com.xiaomi.mitv.vpa.app

import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wxy.appstartfaster.task.AppStartTask

class CommonInitializerAsync : AppStartTask() {
    override fun run() {
        XXPermissions.setScopedStorage(true)
        LiveEventBus.config().enableLogger(false)
    }

    override fun isRunOnMainThread(): Boolean = false
}
