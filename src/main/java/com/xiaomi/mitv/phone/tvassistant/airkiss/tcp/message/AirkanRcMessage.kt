/*
 * Carries one frame: an int header plus raw payload bytes.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message

class AirkanRcMessage(val header: Int, val payload: ByteArray)
