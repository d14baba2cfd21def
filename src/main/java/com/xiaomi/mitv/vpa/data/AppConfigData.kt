/*
 * Holds the app configuration lists (carousel effects, show durations and video backgrounds) that
 * Gson fills from JSON and that travel between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the three lists in the same order, each written as a count
 * followed by its items.
 */
package com.xiaomi.mitv.vpa.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppConfigData(
    @SerializedName("carousel_effect") var carousels: List<CarouselEffect> = mutableListOf(),
    var showDurations: List<ShowDuration> = mutableListOf(),
    @SerializedName("video_backgrounds") var videoBackgrounds: List<VideoBackground> = mutableListOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is count plus items for carousels, then showDurations, then videoBackgrounds. For
     * example, 2 carousels, no durations and 1 background write int 2, two carousel records, int
     * 0, int 1 and one background record.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(carousels.size)
        carousels.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(showDurations.size)
        showDurations.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(videoBackgrounds.size)
        videoBackgrounds.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppConfigData> {
        override fun createFromParcel(parcel: Parcel): AppConfigData {
            return AppConfigData(
                mutableListOf<CarouselEffect>().apply {
                    // Each repeat consumes the count written for its own list, so these three
                    // blocks must keep writeToParcel's order, and each element CREATOR must read
                    // exactly what its writeToParcel wrote.
                    repeat(parcel.readInt()) {
                        add(CarouselEffect.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<ShowDuration>().apply {
                    repeat(parcel.readInt()) {
                        add(ShowDuration.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<VideoBackground>().apply {
                    repeat(parcel.readInt()) {
                        add(VideoBackground.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AppConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
