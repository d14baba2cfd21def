/*
 * Holds the one DataStore that the app uses, picking a SharedPreferences-based or MMKV-based
 * implementation when init runs. init must be called before delegate is read, because the lateinit
 * property throws if it is accessed while unset.
 */
package com.android.lib.datastore

import com.android.lib.datastore.mmkv.MkDelegate
import com.android.lib.datastore.mmkv.MkManager
import com.android.lib.datastore.sp.SpDelegate

/**
 * 配置管理类
 */
object DsManager {
    /**
     * Renames the generated JVM getter so it does not clash with the explicit getDelegate()
     * method.
     */
    @get:JvmName("delegateValue")
    lateinit var delegate: DataStore
        /**
         * Only init can assign the store.
         */
        private set

    /** [delegate], for the callers that ask for it as a method. */
    fun getDelegate(): DataStore = delegate

    /**
     * Records the choice passed to the most recent init call.
     */
    private var delegateFlag: DataStoreDelegate = DataStoreDelegate.MMKV

    /**
     * Calling init again replaces delegate with a new instance.
     */
    fun init(flag: DataStoreDelegate = DataStoreDelegate.MMKV) {
        delegateFlag = flag
        when (delegateFlag) {
            DataStoreDelegate.SP -> {
                delegate = SpDelegate()
            }

            DataStoreDelegate.MMKV -> {
                // For MMKV, MkManager.init() runs first, then the delegate is created.
                MkManager.init()
                delegate = MkDelegate()
            }

        }
    }

    enum class DataStoreDelegate {
        SP, MMKV
    }
}
