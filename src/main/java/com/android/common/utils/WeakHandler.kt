/*
 * A Handler on the given looper that reaches its owner weakly; subclasses should expect owner to
 * be null.
 */
package com.android.common.utils

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * A Handler that holds its owner weakly, so pending messages do not keep the owner alive.
 */
open class WeakHandler<T>(owner: T, looper: Looper) : Handler(looper) {
    private val ref = WeakReference(owner)

    val owner: T?
        get() = ref.get()
}
