/*
 * Wraps one nullable file handler string as a DataProtocol payload.
 */
package com.xiaomi.mitv.vpa.data

import com.android.lib.netcommon.http.DataProtocol

data class FileHandler(val fileHandler:String?) : DataProtocol
