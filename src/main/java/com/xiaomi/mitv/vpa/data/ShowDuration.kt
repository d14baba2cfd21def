/*
 * Pairs a duration number with its text description and parcels them as an int followed by a
 * string.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

data class ShowDuration(
    var duration: Int,
    var durationDes: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(durationDes)
    }

    companion object CREATOR : Parcelable.Creator<ShowDuration> {
        override fun createFromParcel(parcel: Parcel): ShowDuration {
            // Reads the int, then the string, in write order; the string is asserted non-null with
            // !!.
            return ShowDuration(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShowDuration?> {
            return arrayOfNulls(size)
        }
    }

}
