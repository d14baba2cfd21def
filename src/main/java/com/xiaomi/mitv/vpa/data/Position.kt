/*
 * Holds one placed region of a template, with start and end points, width, height and layout
 * codes, and flattens it to an Android Parcel field by field. writeToParcel and createFromParcel
 * must keep the same field order, because the parcel carries no names, only the sequence of
 * values.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

data class Position(
    val describe: String,
    val end_point_x: Double,
    val end_point_y: Double,
    val height: Double,
    val horizontal_layout: Int,
    val layout_type: Int,
    val position_num: Int,
    val start_point_x: Double,
    val start_point_y: Double,
    val vertical_layout: Int,
    val width: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in declaration order: one string, three doubles, three ints, two doubles, one int,
     * one double.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(describe)
        parcel.writeDouble(end_point_x)
        parcel.writeDouble(end_point_y)
        parcel.writeDouble(height)
        parcel.writeInt(horizontal_layout)
        parcel.writeInt(layout_type)
        parcel.writeInt(position_num)
        parcel.writeDouble(start_point_x)
        parcel.writeDouble(start_point_y)
        parcel.writeInt(vertical_layout)
        parcel.writeDouble(width)
    }

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            // Reads values back in exactly the writing order; readString() is asserted non-null,
            // so a null in that slot throws.
            return Position(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }
}
