/*
 * Mutable pair of second counts; end is declared before start.
 */
package com.xiaomi.mitv.phone.tventerprise.beans

data class MeetingConfigX(
    var end: Int,
    var start: Int
)
