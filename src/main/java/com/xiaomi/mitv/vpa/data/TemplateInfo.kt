/*
 * Describes one template, with its display flag, ids, name, image URL, placed positions and lines,
 * and parcels it by hand. Nested lists are written as a size followed by each element's own
 * record, so the reader must consume fields and elements in the same order or every later value
 * shifts.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TemplateInfo(
    val display: Boolean,
    val id: Int,
    val index: Int,
    val name: String,
    val position: List<Position>,
    val lines: List<LineInfo>,
    val size: Int,
    @SerializedName("img_url")
    val template_url: String,
    val type: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean goes out as the int 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (display) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(index)
        parcel.writeString(name)

        parcel.writeInt(position.size)
        position.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(lines.size)
        lines.forEach {
            it.writeToParcel(parcel, flags)
        }

        parcel.writeInt(size)
        parcel.writeString(template_url)
        parcel.writeInt(type)
    }

    companion object CREATOR : Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            val display = parcel.readInt() != 0
            val id = parcel.readInt()
            val index = parcel.readInt()
            val name = parcel.readString()!!

            // Decodes positionSize elements with Position.createFromParcel, matching the size
            // prefix written for position.
            val positionSize = parcel.readInt()
            val positionList = mutableListOf<Position>()
            for (i in 0 until positionSize) {
                positionList.add(Position.createFromParcel(parcel))
            }

            val linesSize = parcel.readInt()
            val lineList = mutableListOf<LineInfo>()
            for (i in 0 until linesSize) {
                // Decodes each line through LineInfo.CREATOR, relying on LineInfo writing itself
                // in the same shape its creator reads.
                lineList.add(LineInfo.CREATOR.createFromParcel(parcel))
            }

            val size = parcel.readInt()
            val templateUrl = parcel.readString()!!
            val type = parcel.readInt()

            return TemplateInfo(display, id, index, name, positionList, lineList, size, templateUrl, type)
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
