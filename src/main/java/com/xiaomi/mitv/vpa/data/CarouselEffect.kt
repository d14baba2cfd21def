/*
 * A Parcelable pair of an index and a display name for one carousel effect, written and read in
 * that order.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

data class CarouselEffect(var index: Int, var name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CarouselEffect> {
        override fun createFromParcel(parcel: Parcel): CarouselEffect {
            return CarouselEffect(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CarouselEffect?> {
            return arrayOfNulls(size)
        }
    }
}
