/*
 * Main-page item identified only by its id string, parcelled by writing that single string.
 */
package com.xiaomi.api.beans

import android.os.Parcel
import android.os.Parcelable

data class HeaderBean(val itemId: String) : Parcelable, IMainPageData {
    override fun id(): String {
        return itemId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderBean> {
            override fun newArray(size: Int): Array<HeaderBean?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): HeaderBean {
                // The read string is asserted non-null, so a parcel holding a null id throws
                // instead of building a bean.
                return HeaderBean(source.readString()!!)
            }
        }
    }

}
