/*
 * Immutable data holder for a nullable JSON handler string, usable as a DataProtocol.
 */
package com.xiaomi.mitv.phone.tvexhibition.beans

import com.android.lib.netcommon.http.DataProtocol

data class ExhiJsonHandler(val jsonHandler: String?) : DataProtocol {
}
