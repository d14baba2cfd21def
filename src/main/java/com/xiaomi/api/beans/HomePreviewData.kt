/*
 * Holds one app entry and its preview list. Gson annotations map JSON keys onto the fields, and
 * Parcelable lets the whole tree travel in an Android Parcel. Writing goes app, then preview
 * count, then each Preview in list order. createFromParcel reads back in that same order, so any
 * change to one side's field order must be mirrored on the other.
 */
package com.xiaomi.api.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomePreviewData(
    val app: App,
    val previews: List<Preview>
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        app.writeToParcel(dest, 0)
        // The count goes before the elements so the reader knows how many Preview blocks to
        // consume; for example, two previews write 2 and then two nine-field records.
        dest.writeInt(previews.size)
        previews.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static field of that name on the outer
     * class, which is where the Android framework looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<HomePreviewData> {
        override fun createFromParcel(parcel: Parcel) =
            HomePreviewData(
                App.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { count ->
                    ArrayList<Preview>(count).apply {
                        // Exactly count records are read, and a count of 0 gives an empty list; a
                        // negative count makes the ArrayList constructor throw before the loop
                        // starts.
                        var size = count
                        while (size != 0) {
                            add(Preview.CREATOR.createFromParcel(parcel))
                            size--
                        }
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<HomePreviewData>(size)
    }

    /**
     * timestamp defaults to the creation time only when the constructor is called without it;
     * createFromParcel always passes the stored value.
     */
    data class Preview(
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("action_url")
        var actionUrl: String = "",
        @SerializedName("image_url")
        var imageUrl: String = "",
        var subtitle: String = "",
        var title: String = "",
        @SerializedName("video_url")
        var videoUrl: String = "",
        @SerializedName("extra_json")
        var extraJson: String = "",
        var timestamp: Long = System.currentTimeMillis(),
        @SerializedName("template_id")
        var templateId: String = ""
    ): Parcelable {
        /**
         * The nine values are written in constructor order because createFromParcel passes them
         * positionally.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeLong(id)
                writeString(actionUrl)
                writeString(imageUrl)
                writeString(subtitle)
                writeString(title)
                writeString(videoUrl)
                writeString(extraJson)
                writeLong(timestamp)
                writeString(templateId)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Preview> {
            /**
             * Each !! throws if the parcel holds a null string at that slot.
             */
            override fun createFromParcel(parcel: Parcel) =
                Preview(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<Preview>(size)
        }
    }

    /**
     * The string defaults are android.resource URIs, used whenever the constructor gets no value
     * for them.
     */
    data class App(
        @SerializedName(value = "component_key")
        val componentKey: String,
        @SerializedName(value = "background_image_url")
        val backgroundImageUrl: String = "android.resource://com.xiaomi.eetv.exhibition/drawable/bg_default",
        val icon: String = "android.resource://com.xiaomi.eetv.exhibition/mipmap/ic_launcher", // default icon
        val name: String = "android.resource://com.xiaomi.eetv.home/string/app_name",
        val type: Int = 3
    ): Parcelable {

        /**
         * The order here must match the positional reads in createFromParcel: componentKey,
         * backgroundImageUrl, icon, name, then type.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(componentKey)
                writeString(backgroundImageUrl)
                writeString(icon)
                writeString(name)
                writeInt(type)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<App> {
            override fun createFromParcel(parcel: Parcel) =
                App(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<App>(size)
        }
    }
}
