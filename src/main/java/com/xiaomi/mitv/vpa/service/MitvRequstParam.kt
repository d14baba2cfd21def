/*
 * A data class that pairs a command string with its message, and is marked DataProtocol for the
 * network layer.
 */
package com.xiaomi.mitv.vpa.service

import com.android.lib.netcommon.http.DataProtocol

data class MitvRequstParam(
    val cmd: String,
    val message: String
) : DataProtocol
