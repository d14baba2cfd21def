/*
 * Declares a contract for a typed key-value store where each entry is addressed by a file name and
 * a key. Getters take a default value, and setters take the value to store. Most calls also take a
 * mode flag from the companion, which defaults to SINGLE_PROCESS_MODE. Beyond single values, the
 * contract covers bulk operations (editing, listeners, importing, listing, clearing and re-keying
 * a file) and a raw native-buffer callback.
 */
package com.android.lib.datastore

import android.content.SharedPreferences
import android.os.Parcelable

interface DataStore {

    /**
     * The typed getter and setter pairs below share one shape: file name, key, value or default,
     * then a mode.
     */
    fun getInt(fileName: String, key: String, defValue: Int, mode: Int = SINGLE_PROCESS_MODE): Int

    fun putInt(fileName: String, key: String, value: Int, mode: Int = SINGLE_PROCESS_MODE)

    fun getFloat(fileName: String, key: String, defValue: Float, mode: Int = SINGLE_PROCESS_MODE): Float

    fun putFloat(fileName: String, key: String, value: Float, mode: Int = SINGLE_PROCESS_MODE)

    fun getLong(fileName: String, key: String, defValue: Long, mode: Int = SINGLE_PROCESS_MODE): Long

    fun putLong(fileName: String, key: String, value: Long, mode: Int = SINGLE_PROCESS_MODE)

    fun getBoolean(fileName: String, key: String, defValue: Boolean, mode: Int = SINGLE_PROCESS_MODE): Boolean

    fun putBoolean(fileName: String, key: String, value: Boolean, mode: Int = SINGLE_PROCESS_MODE)

    /**
     * Unlike putString, the default and the result here may be null, so a caller can pass null to
     * tell a missing key apart.
     */
    fun getString(fileName: String, key: String, defValue: String?, mode: Int = SINGLE_PROCESS_MODE): String?

    fun putString(fileName: String, key: String, value: String, mode: Int = SINGLE_PROCESS_MODE)

    fun getStringSet(
        fileName: String,
        key: String,
        defValue: Set<String>,
        mode: Int = SINGLE_PROCESS_MODE
    ): Set<String>

    fun putStringSet(fileName: String, key: String, value: Set<String>, mode: Int = SINGLE_PROCESS_MODE)

    fun <T : Parcelable> putParcelable(fileName: String, key: String, value: T, mode: Int = SINGLE_PROCESS_MODE)

    /**
     * The result is nullable even though the default is not, so callers must still handle null.
     */
    fun <T : Parcelable> getParcelable(
        fileName: String,
        key: String,
        defValue: T,
        mode: Int = SINGLE_PROCESS_MODE
    ): T?

    fun putBytes(fileName: String, key: String, value: ByteArray, mode: Int = SINGLE_PROCESS_MODE)

    /**
     * Like getParcelable, the result is nullable even with a non-null default.
     */
    fun getBytes(fileName: String, key: String, defValue: ByteArray, mode: Int = SINGLE_PROCESS_MODE): ByteArray?

    fun remove(fileName: String, key: String, mode: Int = SINGLE_PROCESS_MODE)

    /**
     * Returns Android's SharedPreferences.Editor type, so callers write through that API whichever
     * store backs it.
     */
    fun edit(fileName: String, mode: Int = SINGLE_PROCESS_MODE): SharedPreferences.Editor

    /**
     * Listener registration and getAll take a prefsName and no mode parameter.
     */
    fun registerOnSharedPreferenceChangeListener(
        prefsName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    )

    fun unregisterOnSharedPreferenceChangeListener(
        prefsName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    )

    /**
     * Takes only a file name, with no mode or source-file parameter.
     */
    fun importFromSharedPreferences(fileName: String)

    fun getAll(prefsName: String): Map<String, *>

    fun removeAll(fileName: String, mode: Int = SINGLE_PROCESS_MODE)

    /**
     * Takes only a file name and a new key string, with no mode parameter.
     */
    fun reKey(fileName: String, cryptKey: String)

    /**
     * Both the default and the result may be null.
     */
    fun allKeys(fileName: String, defValue: Array<String>?, mode: Int = SINGLE_PROCESS_MODE): Array<String>?

    /**
     * 原生缓冲支持，开发者可直接获取对应内存地址对应数据。
     * 回调两个参数：
     * 1.原生地址
     * 2.地址长度
     */

    fun nativeBuffer(fileName: String, key: String, block: (Long, Int) -> Unit)


    /**
     * The two mode flags are separate bit values, 0x0001 and 0x0002.
     */
    companion object {
        const val SINGLE_PROCESS_MODE = 0x0001
        const val MULTI_PROCESS_MODE = 0x0002
    }
}
