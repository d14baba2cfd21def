/*
 * Holds one item for a looping display, either a card template (type 2) or a picture URL (type 1).
 * Each companion factory builds one variant. Parceling writes a presence flag before the optional
 * template so reading can tell whether template data follows.
 */
package com.xiaomi.api.beans

import android.os.Parcel
import android.os.Parcelable

data class LoopPictureBean(
    val template: CardTemplateBean?,
    val imgUrl: String? = "",
    val type: Int
) : Parcelable {
    companion object {
        private const val TYPE_TEMPLATE = 2
        private const val TYPE_PICTURE = 1

        fun parseLoopPictureBean(cardTemplateBean: CardTemplateBean): LoopPictureBean =
            LoopPictureBean(
                cardTemplateBean,
                null,
                type = TYPE_TEMPLATE
            )

        fun parseLoopPictureBean(imageBean: AlbumBean.ImageBean): LoopPictureBean =
            LoopPictureBean(
                null,
                imageBean.imgUrl,
                type = TYPE_PICTURE
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoopPictureBean> {
            override fun createFromParcel(p: Parcel) = LoopPictureBean(
                if (p.readInt() != 0) {
                    CardTemplateBean.CREATOR.createFromParcel(p)
                } else {
                    null
                },
                p.readString(),
                p.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<LoopPictureBean>(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The order is flag, optional template, imgUrl, then type, matching createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (template != null) {
            dest.writeInt(1)
            template.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(imgUrl)
        dest.writeInt(type)
    }
}
