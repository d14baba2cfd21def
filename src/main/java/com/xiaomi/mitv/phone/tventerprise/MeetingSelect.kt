/*
 * Mutable name and integer value pair with a selection flag defaulting to false.
 */
package com.xiaomi.mitv.phone.tventerprise

data class MeetingSelect(var name:String, var value:Int, var isSelect: Boolean = false)
