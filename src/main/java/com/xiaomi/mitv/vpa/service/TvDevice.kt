/*
 * Holds one TV's identity and network details so Android components can pass it around as a
 * Parcelable. Equality depends on btAddress and tvId, while hashing uses btAddress alone, so equal
 * devices always hash alike. writeToParcel and CREATOR must keep the same field order.
 */
package com.xiaomi.mitv.vpa.service

import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable

/**
 * Descriptions: Tv device
 */
class TvDevice(
    val timestamp: Long = System.currentTimeMillis(),
    var name: String = MITV,
    val ip4: String = EMPTY,
    val projectionCode: String = EMPTY,
    val btAddress: String,
    val tvId: String
) : Parcelable {

    /**
     * The string leaves out tvId, so two devices that print the same can still be unequal.
     */
    override fun toString(): String {
        return "TvDevice(timestamp=$timestamp, name='$name', ip4='$ip4', " +
                "projectionCode='$projectionCode', btAddress=$btAddress)"
    }

    /**
     * Only btAddress and tvId are compared. A device seen again with a new timestamp, name or ip4
     * therefore equals the earlier instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TvDevice

        if (btAddress != other.btAddress) return false
        if (tvId != other.tvId) return false

        return true
    }

    /**
     * This is consistent with equals because equal devices always share btAddress.
     */
    override fun hashCode(): Int {
        return btAddress.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The six fields are written in constructor order, and createFromParcel reads them back in
     * that order. Reordering either side would shift every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(timestamp)
            writeString(name)
            writeString(ip4)
            writeString(projectionCode)
            writeString(btAddress)
            writeString(tvId)
        }
    }

    companion object {
        const val EMPTY = ""
        const val MITV = "MiTv"
        private const val SERVICE_UUID = "F230A808-494F-4C18-A5D8-EAF97A03DBA4"
        private const val CHAR_WRITE_UUID = "F230A80A-494F-4C18-A5D8-EAF97A03DBA4"
        private const val CHAR_AUTHORITY_UUID = "F230A809-494F-4C18-A5D8-EAF97A03DBA4"

        /**
         * 0xA808 is 43016, which is above Short's maximum of 32767, so toShort wraps it to -22520.
         */
        const val SID: Short = 0xA808.toShort()
        const val COMPANY_ID: Int = 0x038F

        val MI_SERVICE_UUID: ParcelUuid = ParcelUuid.fromString("0000FE95-0000-1000-8000-00805F9B34FB")

        @JvmField
        val CREATOR: Parcelable.Creator<TvDevice> = object : Parcelable.Creator<TvDevice> {
            // readString()!! throws if a null string was stored. Every written field is a non-null
            // String, so a round trip restores all six.
            override fun createFromParcel(parcel: Parcel): TvDevice = TvDevice(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out TvDevice?> = arrayOfNulls(size)
        }
    }
}
