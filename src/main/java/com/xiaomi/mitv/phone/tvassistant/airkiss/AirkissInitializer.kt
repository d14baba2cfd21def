/*
 * Registers a startup task that runs off the main thread and is ordered after CommonInitializer.
 * Its run body is empty, so it only takes a place in the startup dependency graph.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss

import com.wxy.appstartfaster.task.AppStartTask
import com.xiaomi.mitv.vpa.app.CommonInitializer

class AirkissInitializer : AppStartTask() {
    companion object{
        private const val TAG = "AirkissInitializer"
    }

    /**
     * 是否只在主线程运行.
     */
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    /**
     * 需要运行的任务.
     */
    override fun run() {
    }

    /**
     * 依赖的Task列表.
     */
    override fun getDependsTaskList(): MutableList<Class<out AppStartTask>> {
        val taskList = arrayListOf<Class<out AppStartTask>>()
        taskList.add(CommonInitializer::class.java)
        return taskList
    }
}
