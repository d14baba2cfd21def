/*
 * Holds the six string fields of a service token as an immutable DataProtocol data class.
 */
package com.xiaomi.account.common.data

import com.android.lib.netcommon.http.DataProtocol

data class ServiceToken(
    val token: String,
    val security: String,
    val cUserId: String,
    val ph: String,
    val slh: String,
    val userId: String,
) : DataProtocol
