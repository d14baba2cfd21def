/*
 * Holds one row of the album manager list, a header, album or footer keyed by the TYPE_ constants.
 * Album rows derive albumStatus from their album data at construction; other rows pass null data
 * and set fields directly.
 */
package com.xiaomi.mitv.phone.tventerprise.albummanger

import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData

class AlbumItemBean(
    var itemType:Int,
    val albumData: ExhibitionData.AlbumData?
){
    var headerDate:String? = null
    var albumStatus=0
    var totalSize:Long = 0
    /**
     * The primary constructor and its init block run first with null album data, which the init
     * block skips; the values assigned here then replace the defaults.
     */
    constructor(itemType: Int,albumStatus:Int,totalSize:Long,headerDate:String="")
            :this(itemType,null){
        this.headerDate = headerDate
        this.albumStatus = albumStatus
        this.totalSize = totalSize
    }

    // Derive the display status from the online status and the scheduled time window
    init {
        if (albumData != null){
            when(albumData.onlineStatus){

                // Online status 1 maps to 2, the DEFAULT_OFFLINE value, and 0 maps to 4, the
                // DEFAULT_ONLINE value; any unlisted status keeps 0.
                1 -> {
                    albumStatus = 2
                }
                0 -> {
                    albumStatus = 4
                }
                2 -> {
                    if (albumData.onlineTime == null){
                        albumStatus =  TIMING_FUTURE
                    }else{
                        val currentTimeMillis = System.currentTimeMillis()
                        albumStatus = if (currentTimeMillis < albumData.onlineTime!!){
                            TIMING_FUTURE
                        }else if (currentTimeMillis>albumData.onlineTime!! &&
                            currentTimeMillis<albumData.offlineTime!!){
                            TIMING_ONLINE
                        }else{
                            TIMING_OFFLINE
                        }
                    }
                }
            }
        }

    }

    constructor(itemType: Int):this(itemType,null){

    }

    companion object{
        const val TYPE_FOOTER = 2
        const val TYPE_ALBUM = 1
        const val TYPE_HEADER = 0

        const val TIMING_OFFLINE = 1
        const val DEFAULT_OFFLINE = 2
        const val TIMING_ONLINE = 3
        const val DEFAULT_ONLINE = 4
        const val TIMING_FUTURE = 5
    }
}
