/*
 * Startup task with an empty body that names CommonInitializer as its prerequisite and asks to run
 * off the main thread; its companion holds the launch time that App sets.
 */
package com.xiaomi.mitv.phone.tvassistant.app

import com.wxy.appstartfaster.task.AppStartTask
import com.xiaomi.mitv.vpa.app.CommonInitializer

class AppInitializer : AppStartTask() {

    override fun run() {
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>>? {
        val arrayList = ArrayList<Class<out AppStartTask>>()
        arrayList.add(CommonInitializer::class.java)
        return arrayList
    }

    override fun isRunOnMainThread(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "AppInitializer"

        var startTime: Long = 0
    }
}
