/*
 * Immutable data holder for a nullable file handler string, usable as a DataProtocol.
 */
package com.xiaomi.mitv.phone.tvexhibition.beans

import com.android.lib.netcommon.http.DataProtocol

data class ExhiFileHandler(val fileHandler: String?):DataProtocol {}
