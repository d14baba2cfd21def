/*
 * Models one page of a company's album, parsed from JSON through the Gson names and passed between
 * Android components as a Parcelable. AlbumBean writes a presence flag for its image list, then
 * the list's count and each ImageBean in order, then its three paging ints. createFromParcel reads
 * these back in exactly that order, so any change on one side must be mirrored on the other or
 * every later read shifts. ImageBean uses the same positional scheme and encodes each nullable
 * number as a flag int followed by the value.
 */
package com.xiaomi.api.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 公司对应的相册
 */
data class AlbumBean(
    val items: List<ImageBean>? ,
    @SerializedName("list_count")
    val listCount:Int , // 本批请求返回的数据
    @SerializedName("next_page")
    val nextPage:Int ,
    @SerializedName("total_count")
    val totalCount:Int //对应的公司相册条数
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null list is written as a single 0, while an empty list writes 1 then 0, so the reader
        // can rebuild null and empty distinctly. For example, two images write 1, 2, image, image,
        // listCount, nextPage, totalCount.
        if(items != null){
            parcel.writeInt(1)
            parcel.writeInt(items.count())
            items.forEach {
                it.writeToParcel(parcel , 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(listCount)
        parcel.writeInt(nextPage)
        parcel.writeInt(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Android looks up
     * when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<AlbumBean> {
        override fun createFromParcel(parcel: Parcel): AlbumBean {

            val list = if(parcel.readInt() != 0){
                val count = parcel.readInt()
                val list = ArrayList<ImageBean>(count)
                // A stored count of 0 skips the loop and yields an empty list, not null.
                for (i in 0 until count){
                    list.add(ImageBean.createFromParcel(parcel))
                }
                list
            } else {
                null
            }


            // Kotlin evaluates the arguments left to right, so the three reads fill listCount,
            // nextPage and totalCount in the order they were written.
            return AlbumBean(
                list,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlbumBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * isChecked and checkSeq are mutable and have no wire names, so they can change after parsing;
     * they are parcelled together with the parsed fields.
     */
    data class ImageBean(
            @SerializedName("com_id")
            val comId: Long ,
            @SerializedName("create_time")
            val createTime: Long ,
            val id: Long ,
            @SerializedName("img_url")
            val imgUrl: String ,
            @SerializedName("modify_time")
            val modifyTime: String? ,
            @SerializedName("offline_time")
            val offlineTime:String? ,
            @SerializedName("online_status")
            val onlineStatus:Int?,
            @SerializedName("online_time")
            val onlineTime:Long?,
            @SerializedName("seq_no")
            val seqNo:Int,
            @SerializedName("show_duration")
            val showDuration:Int,
            val status:Int,
            @SerializedName("user_id")
            val userId:Int,
            var isChecked :Boolean = false,
            var checkSeq: Int,
    ) : Parcelable{
        override fun writeToParcel(parcel: Parcel, flags: Int) {

            parcel.writeLong(comId)
            parcel.writeLong(createTime)
            parcel.writeLong(id)
            // imgUrl is non-null, so the reader asserts it with !!. The nullable modifyTime and
            // offlineTime rely on writeString and readString carrying null through.
            parcel.writeString(imgUrl)
            parcel.writeString(modifyTime)
            parcel.writeString(offlineTime)

            // onlineStatus 5 is written as 1, 5, and null is written as a single 0; onlineTime
            // uses the same flag but stores its value as a long.
            if(onlineStatus != null){
                parcel.writeInt(1)
                parcel.writeInt(onlineStatus)
            }else{
                parcel.writeInt(0)
            }

            if(onlineTime != null){
                parcel.writeInt(1)
                parcel.writeLong(onlineTime)
            }else{
                parcel.writeInt(0)
            }

            parcel.writeInt(seqNo)
            parcel.writeInt(showDuration)
            parcel.writeInt(status)
            parcel.writeInt(userId)
            // The Boolean is stored as an int, and the reader treats any nonzero value as true.
            parcel.writeInt(if(isChecked) 1 else 0)
            parcel.writeInt(checkSeq)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ImageBean> {
            override fun createFromParcel(parcel: Parcel): ImageBean {

                // arguments are read in the same order as writeToParcel writes them
                return ImageBean(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() != 0) parcel.readInt() else null,
                    if(parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ImageBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
