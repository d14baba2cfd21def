/*
 * Holds a shared empty-string constant under Profile.EMPTY.
 */
package com.xiaomi.account.common.data

object Profile {
    const val EMPTY = ""
}
