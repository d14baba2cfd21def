/*
 * Implements DataStore on the platform SharedPreferences. Every call looks up the named file
 * through the application from ApplicationUtils and reads or writes one key. Writes use apply(),
 * so memory is updated at once and the disk write happens later. Parcelables are first turned into
 * bytes by ParcelCodec. Encryption keys and native buffers only log a warning.
 */
package com.android.lib.datastore.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.util.Base64
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.lib.datastore.DataStore
import com.android.lib.datastore.ParcelCodec

/**
 * DataStore over SharedPreferences; each fileName is one preferences file. Byte arrays and
 * Parcelables are stored as Base64 strings.
 */
class SpDelegate : DataStore {

    /**
     * Any mode with the MULTI_PROCESS_MODE bit set opens the file with the deprecated
     * MODE_MULTI_PROCESS flag; otherwise MODE_PRIVATE is used. The framework returns the same
     * instance for a given name, so this lookup runs on every call.
     */
    private fun sp(fileName: String, mode: Int = DataStore.SINGLE_PROCESS_MODE): SharedPreferences {
        @Suppress("DEPRECATION")
        val spMode = if (mode and DataStore.MULTI_PROCESS_MODE != 0) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE
        return ApplicationUtils.getApplication().getSharedPreferences(fileName, spMode)
    }

    override fun getInt(fileName: String, key: String, defValue: Int, mode: Int): Int =
        sp(fileName, mode).getInt(key, defValue)

    override fun putInt(fileName: String, key: String, value: Int, mode: Int) {
        sp(fileName, mode).edit().putInt(key, value).apply()
    }

    override fun getFloat(fileName: String, key: String, defValue: Float, mode: Int): Float =
        sp(fileName, mode).getFloat(key, defValue)

    override fun putFloat(fileName: String, key: String, value: Float, mode: Int) {
        sp(fileName, mode).edit().putFloat(key, value).apply()
    }

    override fun getLong(fileName: String, key: String, defValue: Long, mode: Int): Long =
        sp(fileName, mode).getLong(key, defValue)

    override fun putLong(fileName: String, key: String, value: Long, mode: Int) {
        sp(fileName, mode).edit().putLong(key, value).apply()
    }

    override fun getBoolean(fileName: String, key: String, defValue: Boolean, mode: Int): Boolean =
        sp(fileName, mode).getBoolean(key, defValue)

    override fun putBoolean(fileName: String, key: String, value: Boolean, mode: Int) {
        sp(fileName, mode).edit().putBoolean(key, value).apply()
    }

    override fun getString(fileName: String, key: String, defValue: String?, mode: Int): String? =
        sp(fileName, mode).getString(key, defValue)

    override fun putString(fileName: String, key: String, value: String, mode: Int) {
        sp(fileName, mode).edit().putString(key, value).apply()
    }

    /**
     * Returns a copy, so callers never hold or change the set the preferences keep.
     */
    override fun getStringSet(fileName: String, key: String, defValue: Set<String>, mode: Int): Set<String> =
        sp(fileName, mode).getStringSet(key, defValue)?.toSet() ?: defValue

    override fun putStringSet(fileName: String, key: String, value: Set<String>, mode: Int) {
        // Copied, so later changes to the caller's set do not reach the stored value.
        sp(fileName, mode).edit().putStringSet(key, HashSet(value)).apply()
    }

    override fun <T : Parcelable> putParcelable(fileName: String, key: String, value: T, mode: Int) {
        // Reuses putBytes, so the Parcel bytes end up as a Base64 string.
        putBytes(fileName, key, ParcelCodec.marshall(value), mode)
    }

    override fun <T : Parcelable> getParcelable(fileName: String, key: String, defValue: T, mode: Int): T? {
        // A missing key, or text that is not valid Base64, gives defValue. Bytes that do not parse
        // as the sample's class give null.
        val bytes = readBytes(sp(fileName, mode), key) ?: return defValue
        return ParcelCodec.unmarshall(bytes, defValue)
    }

    override fun putBytes(fileName: String, key: String, value: ByteArray, mode: Int) {
        // NO_WRAP keeps the text on one line; readBytes decodes with the same flag.
        sp(fileName, mode).edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply()
    }

    override fun getBytes(fileName: String, key: String, defValue: ByteArray, mode: Int): ByteArray? =
        readBytes(sp(fileName, mode), key) ?: defValue

    private fun readBytes(sp: SharedPreferences, key: String): ByteArray? {
        // Null both when the key is absent and when its text cannot be decoded, so callers cannot
        // tell the two apart.
        val text = sp.getString(key, null) ?: return null
        return try {
            Base64.decode(text, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun remove(fileName: String, key: String, mode: Int) {
        sp(fileName, mode).edit().remove(key).apply()
    }

    /**
     * A fresh editor; nothing is saved until the caller applies or commits it.
     */
    override fun edit(fileName: String, mode: Int): SharedPreferences.Editor = sp(fileName, mode).edit()

    override fun registerOnSharedPreferenceChangeListener(
        prefsName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        // Always uses the default mode, that is, MODE_PRIVATE.
        sp(prefsName).registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(
        prefsName: String,
        listener: SharedPreferences.OnSharedPreferenceChangeListener
    ) {
        sp(prefsName).unregisterOnSharedPreferenceChangeListener(listener)
    }

    /** The data already lives in SharedPreferences. */
    override fun importFromSharedPreferences(fileName: String) {
    }

    /**
     * Byte and Parcelable entries appear here as their Base64 strings.
     */
    override fun getAll(prefsName: String): Map<String, *> = sp(prefsName).all

    override fun removeAll(fileName: String, mode: Int) {
        sp(fileName, mode).edit().clear().apply()
    }

    override fun reKey(fileName: String, cryptKey: String) {
        LogUtil.w(TAG, "reKey: SharedPreferences are not encrypted, $fileName left as is")
    }

    override fun allKeys(fileName: String, defValue: Array<String>?, mode: Int): Array<String>? {
        val keys = sp(fileName, mode).all.keys
        // An empty file gives defValue rather than an empty array.
        return if (keys.isEmpty()) defValue else keys.toTypedArray()
    }

    override fun nativeBuffer(fileName: String, key: String, block: (Long, Int) -> Unit) {
        // The block is never called.
        LogUtil.w(TAG, "nativeBuffer: not supported by SharedPreferences, $fileName/$key")
    }

    companion object {
        private const val TAG = "SpDelegate"
    }
}
