/*
 * Reduces a list of album data to one shared value (show duration, carousel effect or video
 * background), returning -1 when the albums disagree. The duration and effect getters write their
 * defaults (5 and 1) into albums whose value is null, so calling them changes the list passed in.
 */
package com.xiaomi.mitv.phone.tventerprise.utils

import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData

object AlbumHelper {

    /**
     * 获取一组画册的播放时长（跳过视频画册，未设置时长的按5处理）
     * 如果有不一致的时长，返回-1
     */
    @JvmStatic
    fun getShowDurationMultiIndex(albums: List<ExhibitionData.AlbumData>): Int? {
        // Stays 0 when every album has video, so an all-video list returns 0.
        var showDuration: Int? = 0
        run breaking@{
            albums.forEach {
                if (!it.hasVideo()) {
                    if (it.showDuration == null) {
                        it.showDuration = 5
                    }
                    showDuration = it.showDuration
                    return@breaking
                }
            }
        }
        // Scans from index 1 and skips video albums; e.g. non-video durations null, 5, 7 become 5,
        // 5, 7 and the third album returns -1.
        for (index in 1 until albums.size) {
            if (!albums[index].hasVideo()) {
                if (albums[index].showDuration == null) {
                    albums[index].showDuration = 5
                }
                if (showDuration != albums[index].showDuration) {
                    return -1
                }
            }
        }
        return showDuration
    }

    /**
     * 获取一组画册的动画类型（未设置的按1处理）
     * 如果有不同类型的动画，返回-1
     */
    @JvmStatic
    fun getCarouselEffectMultiIndex(albums: List<ExhibitionData.AlbumData>): Int {
        // An empty list throws here; the default 1 is kept locally and not written back to the
        // first album.
        var carouselEffect = albums[0].carouselEffect
        if (carouselEffect == null) {
            carouselEffect = 1
        }
        for (index in 1 until albums.size) {
            if (albums[index].carouselEffect == null) {
                albums[index].carouselEffect = 1
            }
            if (carouselEffect != albums[index].carouselEffect) {
                return -1
            }
        }
        return carouselEffect ?: 1
    }

    /**
     * 获取一组画册的视频背景（未设置为null）
     * 如果有不同的视频背景，返回-1
     */
    @JvmStatic
    fun getVideoBackgroundMultiIndex(albums: List<ExhibitionData.AlbumData>): Int? {
        // Compared without defaults, so two nulls match and null is returned when every album
        // leaves it unset.
        val videoBackground = albums[0].videoBackground
        for (index in 1 until albums.size) {
            if (videoBackground != albums[index].videoBackground) {
                return -1
            }
        }
        return videoBackground
    }
}
