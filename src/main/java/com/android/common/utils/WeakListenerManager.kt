/*
 * A weak listener registry in which add ignores a listener already present by identity. Every call
 * first prunes dead entries.
 */
package com.android.common.utils

import java.lang.ref.WeakReference

/**
 * Keeps listeners weakly; collected listeners are dropped on the next change or notification.
 */
class WeakListenerManager<L> {
    private val listeners = mutableListOf<WeakReference<L>>()

    @Synchronized
    fun addListener(listener: L) {
        listeners.removeAll { it.get() == null }
        if (listeners.none { it.get() === listener }) {
            listeners.add(WeakReference(listener))
        }
    }

    @Synchronized
    fun removeListener(listener: L) {
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    fun notifyListeners(block: L.() -> Unit) {
        // Strong references are copied under the lock and called outside it. A listener may
        // therefore add or remove listeners during its callback, and none is collected mid-loop.
        val alive = synchronized(this) {
            listeners.removeAll { it.get() == null }
            listeners.mapNotNull { it.get() }
        }
        alive.forEach { it.block() }
    }
}
