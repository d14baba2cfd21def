/*
 * Models a user profile as an immutable DataProtocol record. Its companion helpers normalize
 * gender codes and format birth dates as yyyy-MM-dd strings.
 */
package com.xiaomi.account.common.data

import com.android.lib.netcommon.http.DataProtocol

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class UserInfo(
    val userId: String,
    val userName: String,
    val nickName: String,
    val avatarAddress: String,
    val safePhone: String,
    val emailAddress: String,
    val birthday: String,
    val locale: String,
    val region: String,
    @Gender val gender: String,
) : DataProtocol {

    companion object {
        @Gender
        fun formatGender(value: String?): String {
            // Matching ignores case, so "M" gives "m", while null or any other value, such as "x",
            // falls back to "mf".
            return when {
                "m".equals(value, true) -> "m"
                "f".equals(value, true) -> "f"
                else -> "mf"
            }
        }

        fun formatBirth(calendar: Calendar?): String {
            // A null calendar returns an empty string instead of a formatted date.
            val date = calendar?.time ?: return ""
            // A new formatter is built on each call and uses the device's default locale.
            val simpleDateFormat = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            return simpleDateFormat.format(date)
        }
    }
}
