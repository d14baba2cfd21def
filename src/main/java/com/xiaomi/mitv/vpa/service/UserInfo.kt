/*
 * Carries an account profile as ten plain strings and implements DataProtocol so the networking
 * library can exchange it. Companion helpers turn a Calendar into a yyyy-MM-dd birthday string and
 * reduce free-form gender text to one of three codes. equals, hashCode and toString are written
 * out over all ten fields, following the constructor order.
 */
package com.xiaomi.mitv.vpa.service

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
        @Gender
        val gender: String
) : DataProtocol {

    /**
     * This gives an instance in which every field, including gender, is an empty string.
     */
    constructor() : this("", "", "", "", "", "", "",
            "", "", "")

    companion object {
        fun formatBirth(calendar: Calendar?): String {
            // A null calendar yields an empty string instead of throwing.
            val date = calendar?.time ?: return ""
            // A new formatter is built per call because SimpleDateFormat is not thread-safe. For
            // example, 5 March 1990 becomes "1990-03-05", with digits shaped by the default
            // locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return dateFormat.format(date)
        }

        @Gender
        fun formatGender(value: String?): String {
            // Matching ignores case, so "M" gives "m" and "F" gives "f". Null, empty or any other
            // text such as "x" falls through to "mf".
            return if ("m".equals(value, true)) {
                "m"
            } else if ("f".equals(value, true)) {
                "f"
            } else {
                "mf"
            }
        }
    }

    /**
     * All ten fields must match exactly. A profile differing only in region is therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (nickName != other.nickName) return false
        if (avatarAddress != other.avatarAddress) return false
        if (safePhone != other.safePhone) return false
        if (emailAddress != other.emailAddress) return false
        if (birthday != other.birthday) return false
        if (locale != other.locale) return false
        if (region != other.region) return false
        if (gender != other.gender) return false

        return true
    }

    /**
     * The fields are folded in the same order as in equals, multiplying by 31 at each step. Equal
     * profiles therefore always hash alike. Int overflow simply wraps, which does not affect
     * correctness.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + avatarAddress.hashCode()
        result = 31 * result + safePhone.hashCode()
        result = 31 * result + emailAddress.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + gender.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserInfo(userId=$userId, userName=$userName, nickName=$nickName, " +
                "avatarAddress=$avatarAddress, safePhone=$safePhone, emailAddress=$emailAddress, " +
                "birthday=$birthday, locale=$locale, region=$region, gender=$gender)"
    }
}
