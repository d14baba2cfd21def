/*
 * Turns each inbound Netty buffer into an AirkanRcMessage: the first four bytes become the int
 * header and all remaining readable bytes become the payload.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.decoder

import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message.AirkanRcMessage
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToMessageDecoder

class AirkanRcDecoder : MessageToMessageDecoder<ByteBuf?>() {

    @Throws(Exception::class)
    override fun decode(ctx: ChannelHandlerContext?, msg: ByteBuf?, out: MutableList<Any>?) {
        checkNotNull(msg)
        checkNotNull(out)
        // Each buffer must already be one whole frame; readInt throws when fewer than four bytes
        // are readable.
        val header = msg.readInt()
        val payload = ByteArray(msg.readableBytes())
        msg.readBytes(payload)
        out.add(AirkanRcMessage(header, payload))
    }

    companion object {
        private const val TAG = "AirkanRcDecoeder"
    }
}
