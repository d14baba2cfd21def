/*
 * A connection-state event with a header code and raw payload bytes; equality and hashing compare
 * the payload bytes by content, not by array reference.
 */
package com.xiaomi.mitv.vpa.event

data class KissMessage(
    val header: Int = -1,
    val payload: ByteArray = byteArrayOf(),
    val id: Long = System.nanoTime()
) : ConnectState() {

    // Compares the payload by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as KissMessage
        if (header != other.header) return false
        if (!payload.contentEquals(other.payload)) return false
        // id defaults to System.nanoTime(), so messages built separately usually differ even when
        // their content is the same.
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = header
        result = 31 * result + payload.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
