/*
 * Binds a service through the application context and exposes its typed interface while the
 * binding is up. connect() starts the bind and records whether the system accepted it. The
 * interface arrives later, in onServiceConnected, and is cleared by onServiceDisconnected or
 * disconnect(). Subclasses supply the intent and the IBinder-to-interface conversion.
 */
package com.android.common.ipc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.android.common.utils.LogUtil

/**
 * Binds a service and keeps its interface while connected.
 */
abstract class ServiceConnector<T>(context: Context, private val name: String) : ServiceConnection {

    /**
     * Falls back to the given context when it has no application context.
     */
    protected val mAppContext: Context = context.applicationContext ?: context

    @Volatile
    var service: T? = null
        private set

    /**
     * Guarded by the object's lock. It stays true after onServiceDisconnected, so connect() does
     * not bind a second time.
     */
    private var bound = false

    protected abstract fun getServiceIntent(): Intent

    protected abstract fun asInterface(service: IBinder?): T

    @Synchronized
    fun connect(): Boolean {
        if (!bound) {
            bound = mAppContext.bindService(getServiceIntent(), this, Context.BIND_AUTO_CREATE)
            LogUtil.d(TAG, "connect $name: $bound")
        }
        return bound
    }

    @Synchronized
    fun disconnect() {
        if (bound) {
            bound = false
            service = null
            mAppContext.unbindService(this)
        }
    }

    override fun onServiceConnected(componentName: ComponentName?, binder: IBinder?) {
        LogUtil.d(TAG, "onServiceConnected: $name")
        service = asInterface(binder)
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        LogUtil.d(TAG, "onServiceDisconnected: $name")
        service = null
    }

    companion object {
        private const val TAG = "ServiceConnector"
    }
}
