/*
 * Implements DataStore on MMKV. Each fileName opens one MMKV instance, cached in a map, and every
 * typed get and put goes straight to that instance's decode and encode calls. Parcelables are
 * stored as Parcel bytes through ParcelCodec. Listener registration, import and getAll always open
 * the store in the default single-process mode. Encryption keys and native buffers only log a
 * warning.
 */
package com.android.lib.datastore.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.lib.datastore.DataStore
import com.android.lib.datastore.ParcelCodec
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap

/**
 * DataStore over MMKV; each fileName is one MMKV id.
 */
class MkDelegate : DataStore {

    /**
     * Keyed by fileName alone, so the mode given on the first open of a name is the one that
     * instance keeps; later modes are ignored.
     */
    private val stores = ConcurrentHashMap<String, MMKV>()

    /**
     * getOrPut on a concurrent map may build an instance twice under contention, but only the
     * first stored one is returned and kept. MMKV must have been initialised, as MkManager.init
     * does, before the first call.
     */
    private fun kv(fileName: String, mode: Int = DataStore.SINGLE_PROCESS_MODE): MMKV =
        stores.getOrPut(fileName) { MMKV.mmkvWithID(fileName, mode) }

    override fun getInt(fileName: String, key: String, defValue: Int, mode: Int): Int =
        kv(fileName, mode).decodeInt(key, defValue)

    override fun putInt(fileName: String, key: String, value: Int, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    override fun getFloat(fileName: String, key: String, defValue: Float, mode: Int): Float =
        kv(fileName, mode).decodeFloat(key, defValue)

    override fun putFloat(fileName: String, key: String, value: Float, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    override fun getLong(fileName: String, key: String, defValue: Long, mode: Int): Long =
        kv(fileName, mode).decodeLong(key, defValue)

    override fun putLong(fileName: String, key: String, value: Long, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    override fun getBoolean(fileName: String, key: String, defValue: Boolean, mode: Int): Boolean =
        kv(fileName, mode).decodeBool(key, defValue)

    override fun putBoolean(fileName: String, key: String, value: Boolean, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    override fun getString(fileName: String, key: String, defValue: String?, mode: Int): String? =
        kv(fileName, mode).decodeString(key, defValue)

    override fun putString(fileName: String, key: String, value: String, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    /**
     * A null from MMKV falls back to defValue.
     */
    override fun getStringSet(fileName: String, key: String, defValue: Set<String>, mode: Int): Set<String> =
        kv(fileName, mode).decodeStringSet(key, defValue) ?: defValue

    override fun putStringSet(fileName: String, key: String, value: Set<String>, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    override fun <T : Parcelable> putParcelable(fileName: String, key: String, value: T, mode: Int) {
        kv(fileName, mode).encode(key, ParcelCodec.marshall(value))
    }

    override fun <T : Parcelable> getParcelable(fileName: String, key: String, defValue: T, mode: Int): T? {
        val kv = kv(fileName, mode)
        // A missing key returns defValue without decoding.
        if (!kv.containsKey(key)) return defValue
        val bytes = kv.decodeBytes(key, null) ?: return defValue
        // Stored bytes that do not parse as the sample's class give null, not defValue.
        return ParcelCodec.unmarshall(bytes, defValue)
    }

    override fun putBytes(fileName: String, key: String, value: ByteArray, mode: Int) {
        kv(fileName, mode).encode(key, value)
    }

    /**
     * MMKV returns defValue itself when the key is missing.
     */
    override fun getBytes(fileName: String, key: String, defValue: ByteArray, mode: Int): ByteArray? =
        kv(fileName, mode).decodeBytes(key, defValue)

    override fun remove(fileName: String, key: String, mode: Int) {
        kv(fileName, mode).removeValueForKey(key)
    }

    /**
     * MMKV implements SharedPreferences, so this editor writes to the same store.
     */
    override fun edit(fileName: String, mode: Int): SharedPreferences.Editor = kv(fileName, mode).edit()

    override fun registerOnSharedPreferenceChangeListener(
        prefsName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        // Always uses the default mode, and opens the store that way if it is not cached yet.
        kv(prefsName).registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        prefsName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        kv(prefsName).unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Copies every entry of the SharedPreferences file with the same name into this store.
     */
    override fun importFromSharedPreferences(fileName: String) {
        // Values already in MMKV under the same keys are overwritten, and the preferences file is
        // left unchanged.
        val kv = kv(fileName)
        val sp = ApplicationUtils.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE)
        for ((key, value) in sp.all) {
            // Only the five scalar types and sets are copied. Set members that are not strings are
            // dropped, and other value types are skipped.
            when (value) {
                is Boolean -> kv.encode(key, value)
                is Int -> kv.encode(key, value)
                is Long -> kv.encode(key, value)
                is Float -> kv.encode(key, value)
                is String -> kv.encode(key, value)
                is Set<*> -> kv.encode(key, value.filterIsInstance<String>().toSet())
            }
        }
    }

    /**
     * MMKV keeps no value types, so when the store cannot list its entries the values come back
     * as strings.
     */
    override fun getAll(prefsName: String): Map<String, *> {
        val kv = kv(prefsName)
        return try {
            kv.all
        } catch (e: UnsupportedOperationException) {
            // Every value is read with decodeString and defaults to null; a null key list gives an
            // empty map.
            kv.allKeys()?.associateWith { kv.decodeString(it, null) } ?: emptyMap<String, Any?>()
        }
    }

    override fun removeAll(fileName: String, mode: Int) {
        kv(fileName, mode).clearAll()
    }

    override fun reKey(fileName: String, cryptKey: String) {
        LogUtil.w(TAG, "reKey: encryption is not supported, $fileName left as is")
    }

    /**
     * A null key list from MMKV gives defValue.
     */
    override fun allKeys(fileName: String, defValue: Array<String>?, mode: Int): Array<String>? =
        kv(fileName, mode).allKeys() ?: defValue

    override fun nativeBuffer(fileName: String, key: String, block: (Long, Int) -> Unit) {
        // The block is never called.
        LogUtil.w(TAG, "nativeBuffer: native buffers are not supported, $fileName/$key")
    }

    companion object {
        private const val TAG = "MkDelegate"
    }
}
