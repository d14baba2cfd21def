/*
 * Carries a video background's index and name through an Android Parcel, which writeToParcel fills
 * and CREATOR reads back into a new object.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

data class VideoBackground(var index: Int,
                           var name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<VideoBackground> {
        override fun createFromParcel(parcel: Parcel): VideoBackground {
            // Reads the int, then the string, in the order writeToParcel wrote them; a null name
            // throws here.
            return VideoBackground(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoBackground?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoBackground> = Creator()
    }
}
