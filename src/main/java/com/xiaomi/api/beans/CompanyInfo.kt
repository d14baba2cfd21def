/*
 * Holds one company record that Gson fills from snake_case JSON keys, and that can be passed as a
 * Parcel or through Java serialization. writeToParcel and the private Parcel constructor must
 * handle the eleven fields in the same order and with the same types. If one changes without the
 * other, every later field is read wrongly. A companion factory builds a placeholder for users who
 * are in no company.
 */
package com.xiaomi.api.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CompanyInfo(
        val id: String,
        @SerializedName("com_id") val comId: String,
        @SerializedName("com_logo") var comLogo: String,
        @SerializedName("com_name") var comName: String,
        @SerializedName("status") val status: Int,
        @SerializedName("create_time") val createTime: Long,
        @SerializedName("modify_time") val modifyTime: Long,
        @SerializedName("user_id") val userId: Long,
        @SerializedName("com_type") val comType: String?,
        @SerializedName("com_industry") val comIndustry: String?,
        @SerializedName("admin_cnt") val adminCount : Int
) : Parcelable, Serializable {
    companion object {

        /**
         * Fixed version id for Java serialization; a stream written under a different id fails to
         * deserialize.
         */
        private const val serialVersionUID: Long = 20180617104400

        // 未加入企业时的企业名称
        const val COM_EMPTY_NAME = "暂未加入企业"

        /**
         * 给未加入企业的人赋一个空的企业信息
         * @return CompanyInfo
         */
        @JvmStatic
        fun assembleEmptyCompanyInfo(): CompanyInfo {
            // Every id and timestamp gets -1 or "-1" and the admin count is 0, so the placeholder
            // can be told apart by comId "-1" or by COM_EMPTY_NAME.
            return CompanyInfo("-1", "-1", "-1"
                    , COM_EMPTY_NAME, -1, -1L, -1L, -1L, "-1", "-1",0)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<CompanyInfo> {
            override fun createFromParcel(source: Parcel): CompanyInfo = CompanyInfo(source)
            override fun newArray(size: Int): Array<CompanyInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * The first four strings are asserted non-null with !!, so a parcel holding null there throws
     * NullPointerException; comType and comIndustry may come back null.
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readLong(),
            source.readLong(),
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    override fun describeContents() = 0

    /**
     * The order must match the Parcel constructor: four strings, an int, three longs, two strings,
     * an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(comId)
        parcel.writeString(comLogo)
        parcel.writeString(comName)
        parcel.writeInt(status)
        parcel.writeLong(createTime)
        parcel.writeLong(modifyTime)
        parcel.writeLong(userId)
        parcel.writeString(comType)
        parcel.writeString(comIndustry)
        parcel.writeInt(adminCount)
    }
}
