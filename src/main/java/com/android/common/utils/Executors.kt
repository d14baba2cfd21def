/*
 * Top-level helpers, seen from Java as ExecutorsKt, that send work to the shared growable pool, to
 * one process-wide serial queue, or to the main thread.
 */
package com.android.common.utils

import android.os.Handler
import android.os.Looper

/**
 * One queue for all serialExecute callers, so their tasks wait on each other.
 */
private val serialExecutor = SerialExecutor()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs on the shared background pool. */
fun execute(runnable: Runnable) {
    SerialExecutor.THREAD_POOL_EXECUTOR.execute(runnable)
}

/** Runs on a background thread, one task at a time in submission order. */
fun serialExecute(runnable: Runnable) {
    serialExecutor.execute(runnable)
}

/** Runs on the main thread: at once when already there, otherwise posted. */
fun mainThread(runnable: Runnable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        mainHandler.post(runnable)
    }
}
