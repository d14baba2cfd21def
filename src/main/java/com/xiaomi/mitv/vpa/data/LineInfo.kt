/*
 * A Parcelable line segment given by the double coordinates of its end point and its start point.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

data class LineInfo(
    val end_point_x: Double,
    val end_point_y: Double,
    val start_point_x: Double,
    val start_point_y: Double
) : Parcelable {

    /**
     * Fields go out as end x, end y, start x, start y. This matches the constructor's parameter
     * order, which createFromParcel relies on positionally. Because all four values are Double,
     * swapping two of them would silently exchange coordinates instead of failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(end_point_x)
        parcel.writeDouble(end_point_y)
        parcel.writeDouble(start_point_x)
        parcel.writeDouble(start_point_y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineInfo> {
        override fun createFromParcel(parcel: Parcel): LineInfo {
            return LineInfo(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
