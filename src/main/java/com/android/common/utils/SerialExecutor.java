/*
 * Provides a shared pool, a lazily started HandlerThread, and an Executor that feeds its tasks to
 * that pool one after another. The pool has no core threads and a SynchronousQueue, so each task
 * gets an idle thread or a new one; idle threads end after 30 s. Each instance keeps its own
 * queue, so separate instances run in parallel.
 */
package com.android.common.utils;

import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks one at a time, in submission order, on {@link #THREAD_POOL_EXECUTOR}.
 */
public class SerialExecutor implements Executor {

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "common-pool-" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * Grows as needed, so long blocking tasks do not starve the others.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 30L, TimeUnit.SECONDS, new SynchronousQueue<>(), THREAD_FACTORY);

    private static HandlerThread sWorkThread;

    public static synchronized HandlerThread getWorkThread() {
        // Starts a fresh thread if an earlier one has quit.
        if (sWorkThread == null || !sWorkThread.isAlive()) {
            sWorkThread = new HandlerThread("common-work");
            sWorkThread.start();
        }
        return sWorkThread;
    }

    private final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
    /**
     * Null exactly when none of this instance's wrapped tasks is on the pool or running.
     */
    private Runnable mActive;

    @Override
    public synchronized void execute(final Runnable r) {
        mTasks.offer(() -> {
            try {
                r.run();
            } finally {
                // Placed in finally so that a task that throws still lets the next one start.
                scheduleNext();
            }
        });
        // Trace: submit A, then B. A finds mActive null and starts; B waits. When A ends,
        // scheduleNext polls B.
        if (mActive == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        if ((mActive = mTasks.poll()) != null) {
            THREAD_POOL_EXECUTOR.execute(mActive);
        }
    }
}
