/*
 * Writes an AirkanRcMessage as its int header followed by its payload bytes.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.encoder

import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message.AirkanRcMessage
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToByteEncoder

class AirkanRcEncoder : MessageToByteEncoder<AirkanRcMessage>() {
    @Throws(Exception::class)
    override fun encode(channelHandlerContext: ChannelHandlerContext?, msg: AirkanRcMessage?, out: ByteBuf?) {
        checkNotNull(msg)
        checkNotNull(out)
        // No length prefix is written, so frame boundaries are not marked in the output bytes.
        out.writeInt(msg.header)
        out.writeBytes(msg.payload)
    }
}
