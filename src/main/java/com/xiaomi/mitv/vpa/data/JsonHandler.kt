/*
 * Wraps one nullable JSON handler string as a DataProtocol payload.
 */
package com.xiaomi.mitv.vpa.data

import com.android.lib.netcommon.http.DataProtocol

data class JsonHandler(val jsonHandler:String?) : DataProtocol
