/*
 * Startup task that runs off the main thread after CommonInitializer; its run body is empty.
 */
package com.xiaomi.mitv.phone.tvexhibition

import com.wxy.appstartfaster.task.AppStartTask
import com.xiaomi.mitv.vpa.app.CommonInitializer

class TvExhibitionInitializer : AppStartTask() {
    companion object {
        private const val TAG = "TvExhibitionInitializer"
    }

    override fun run() {
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        // This declared dependency makes the launcher schedule this task only after that one.
        return arrayListOf(CommonInitializer::class.java)
    }
    override fun isRunOnMainThread(): Boolean {
        return false
    }
}
