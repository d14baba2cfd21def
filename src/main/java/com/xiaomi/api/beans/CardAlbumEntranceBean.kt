/*
 * Models a company's home-page entry, pairing its company info with a list of preview images and
 * an image count, parsed from JSON and passed around as a Parcelable. writeToParcel writes a flag
 * and then CompanyInfo's own parcel form, a flag and then the count and ImageBeans (the same
 * encoding AlbumBean uses), and finally imgCnt. createFromParcel reads in that order and hands the
 * nested objects to CompanyInfo.CREATOR and ImageBean.createFromParcel. The class also implements
 * IMainPageData and answers id() with the same constant for every instance.
 */
package com.xiaomi.api.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商家主体信息以及旗下相册
 */
data class CardAlbumEntranceBean(
    @SerializedName("com_info")
    val comInfo: CompanyInfo? = null,
    @SerializedName("img_list")
    val imgList: List<AlbumBean.ImageBean>? ,
    @SerializedName("img_cnt")
    val imgCnt: Int = 0
):Parcelable, IMainPageData{
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if(comInfo != null){
            parcel.writeInt(1)
            // CompanyInfo writes its own fields inline here, so its writer and CREATOR must stay
            // symmetric or the list and imgCnt reads that follow will misalign.
            comInfo.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }

        if(imgList != null){
            parcel.writeInt(1)
            parcel.writeInt(imgList.count())
            imgList.forEach {
                it.writeToParcel(parcel , 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(imgCnt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardAlbumEntranceBean> {
        override fun createFromParcel(parcel: Parcel): CardAlbumEntranceBean {

            val comInfo = if(parcel.readInt() != 0){
                CompanyInfo.CREATOR.createFromParcel(parcel)
            }else{
                null
            }

            val imgList = if(parcel.readInt() != 0){
                val count = parcel.readInt()
                val list = ArrayList<AlbumBean.ImageBean>(count)
                for (i in 0 until count){
                    list.add(AlbumBean.ImageBean.createFromParcel(parcel))
                }
                list
            } else {
                null
            }


            return CardAlbumEntranceBean(
                comInfo,
                imgList,
               parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CardAlbumEntranceBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Every instance returns "-1", so ids cannot tell two of these beans apart.
     */
    override fun id() = "-1"
}
