/*
 * Base for objects that must reach an owner without keeping it from being collected.
 */
package com.android.common.utils

import java.lang.ref.WeakReference

/**
 * Holds its owner weakly; [owner] is null once the owner has been collected.
 */
open class WeakAny<T>(owner: T) {
    private val ref = WeakReference(owner)

    val owner: T?
        get() = ref.get()
}
