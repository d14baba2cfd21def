/*
 * An immutable data class with the six string fields of an account token, as returned by
 * getServiceToken.
 */
package com.xiaomi.mitv.vpa.service

import com.android.lib.netcommon.http.DataProtocol

data class ServiceToken(
    val token: String,
    val security: String,
    val cUserId: String,
    val ph: String,
    val slh: String,
    val userId: String
) : DataProtocol
