// Stand-in for the AppStartFaster library (not served here): only the members this app calls.
package com.wxy.appstartfaster.task;

import java.util.List;

/** One start-up job, run by {@link com.wxy.appstartfaster.dispatcher.AppStartTaskDispatcher}. */
public abstract class AppStartTask {

    /** The work itself. */
    public abstract void run();

    /** true: run on the thread that calls start(); false: run on a background thread. */
    public abstract boolean isRunOnMainThread();

    /** Classes of the tasks that must finish before this one starts; null for none. */
    public List<Class<? extends AppStartTask>> getDependsTaskList() {
        return null;
    }
}
