// Stand-in for the AppStartFaster library (not served here): only the members this app calls.
package com.wxy.appstartfaster.dispatcher;

import android.content.Context;
import android.util.Log;

import com.wxy.appstartfaster.task.AppStartTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the added tasks in dependency order: main-thread tasks on the thread calling
 * {@link #start()}, the others on a thread pool once their dependencies are done.
 * {@link #await()} blocks until every task has finished (at most 10 s).
 */
public final class AppStartTaskDispatcher {

    private static final String TAG = "AppStartTaskDispatcher";
    private static final long AWAIT_TIMEOUT_MS = 10_000;
    private static volatile AppStartTaskDispatcher sInstance;

    private final List<AppStartTask> mTasks = new ArrayList<>();
    private final Map<Class<? extends AppStartTask>, CountDownLatch> mDone = new HashMap<>();
    private CountDownLatch mAllDone = new CountDownLatch(0);
    private ExecutorService mExecutor;

    private AppStartTaskDispatcher() {
    }

    public static AppStartTaskDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (AppStartTaskDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new AppStartTaskDispatcher();
                }
            }
        }
        return sInstance;
    }

    public AppStartTaskDispatcher setContext(Context context) {
        return this;
    }

    public AppStartTaskDispatcher addAppStartTask(AppStartTask task) {
        if (task == null) {
            throw new IllegalArgumentException("task is null");
        }
        mTasks.add(task);
        return this;
    }

    public AppStartTaskDispatcher start() {
        List<AppStartTask> ordered = sort(mTasks);
        mTasks.clear();
        mDone.clear();
        for (AppStartTask task : ordered) {
            mDone.put(task.getClass(), new CountDownLatch(1));
        }
        mAllDone = new CountDownLatch(ordered.size());
        if (mExecutor == null) {
            mExecutor = Executors.newCachedThreadPool();
        }
        for (final AppStartTask task : ordered) {
            if (!task.isRunOnMainThread()) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        runTask(task);
                    }
                });
            }
        }
        for (AppStartTask task : ordered) {
            if (task.isRunOnMainThread()) {
                runTask(task);
            }
        }
        return this;
    }

    /** Blocks until all started tasks finished, or 10 s passed. */
    public void await() {
        try {
            if (!mAllDone.await(AWAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "await timed out with " + mAllDone.getCount() + " task(s) left");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void runTask(AppStartTask task) {
        try {
            List<Class<? extends AppStartTask>> deps = task.getDependsTaskList();
            if (deps != null) {
                for (Class<? extends AppStartTask> dep : deps) {
                    mDone.get(dep).await();
                }
            }
            task.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            mDone.get(task.getClass()).countDown();
            mAllDone.countDown();
        }
    }

    /** Topological order; throws on an unknown dependency or a cycle. */
    private static List<AppStartTask> sort(List<AppStartTask> tasks) {
        Map<Class<? extends AppStartTask>, AppStartTask> byClass = new HashMap<>();
        for (AppStartTask task : tasks) {
            if (byClass.put(task.getClass(), task) != null) {
                throw new IllegalStateException("Task added twice: " + task.getClass().getName());
            }
        }
        List<AppStartTask> out = new ArrayList<>();
        Map<Class<?>, Integer> state = new HashMap<>(); // 1 = visiting, 2 = done
        for (AppStartTask task : tasks) {
            visit(task, byClass, state, out);
        }
        return out;
    }

    private static void visit(AppStartTask task,
                              Map<Class<? extends AppStartTask>, AppStartTask> byClass,
                              Map<Class<?>, Integer> state, List<AppStartTask> out) {
        Integer s = state.get(task.getClass());
        if (s != null) {
            if (s == 1) {
                throw new IllegalStateException("Cyclic task dependency at "
                        + task.getClass().getName());
            }
            return;
        }
        state.put(task.getClass(), 1);
        List<Class<? extends AppStartTask>> deps = task.getDependsTaskList();
        if (deps != null) {
            for (Class<? extends AppStartTask> dep : deps) {
                AppStartTask depTask = byClass.get(dep);
                if (depTask == null) {
                    throw new IllegalStateException(task.getClass().getName()
                            + " depends on " + dep.getName() + ", which was not added");
                }
                visit(depTask, byClass, state, out);
            }
        }
        state.put(task.getClass(), 2);
        out.add(task);
    }
}
