/*
 * Wraps a list of templates and parcels it as a count followed by each TemplateInfo written
 * inline, with no type header, through TemplateInfo's own writeToParcel.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable

data class TemplateData(
    val template_info: List<TemplateInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(template_info.size)

        template_info.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TemplateData> {
        override fun createFromParcel(parcel: Parcel): TemplateData {
            // Reads the count, then decodes that many TemplateInfo records in sequence; a count of
            // 2 yields two records, and 0 yields an empty list.
            val templateInfoSize = parcel.readInt()
            val mutableList = mutableListOf<TemplateInfo>()
            for (i in 0 until templateInfoSize) {
                mutableList.add(TemplateInfo.createFromParcel(parcel))
            }
            return TemplateData(mutableList)
        }

        override fun newArray(size: Int): Array<TemplateData?> {
            return arrayOfNulls(size)
        }
    }
}
