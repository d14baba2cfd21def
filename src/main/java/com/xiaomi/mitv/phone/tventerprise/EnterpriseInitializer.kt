/*
 * Startup task that does nothing in run, declares CommonInitializer as its only dependency, and
 * reports that it need not run on the main thread.
 */
package com.xiaomi.mitv.phone.tventerprise

import com.wxy.appstartfaster.task.AppStartTask
import com.xiaomi.mitv.vpa.app.CommonInitializer

/**
 * 企业版 启动任务，依赖 CommonInitializer
 */
class EnterpriseInitializer : AppStartTask() {
    companion object {
        private const val TAG = "EnterpriseInitializer"
    }
    override fun run() {
    }

    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        return arrayListOf(CommonInitializer::class.java)
    }

    override fun isRunOnMainThread(): Boolean {
        return false
    }
}
