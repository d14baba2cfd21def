/*
 * Mutable pair of second counts, after and before, in that order.
 */
package com.xiaomi.mitv.phone.tventerprise.beans

data class SignInConfig(
    var after: Int,
    var before: Int
)
