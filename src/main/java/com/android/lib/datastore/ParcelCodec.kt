/*
 * Turns a Parcelable into the bytes of a Parcel and back. Each call takes a pooled Parcel and
 * recycles it in finally.
 */
package com.android.lib.datastore

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable <-> bytes through Parcel, for the stores that keep Parcelables as byte arrays.
 */
internal object ParcelCodec {

    fun <T : Parcelable> marshall(value: T): ByteArray {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    /**
     * The CREATOR is taken from the class of [sample]. Returns null if the bytes do not parse.
     */
    fun <T : Parcelable> unmarshall(bytes: ByteArray, sample: T): T? {
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end, so reading must be reset to start at
            // zero.
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = sample.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            creator.createFromParcel(parcel)
        } catch (e: Exception) {
            null
        } finally {
            parcel.recycle()
        }
    }
}
