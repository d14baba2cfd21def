/*
 * Builds the pipeline for each new socket channel, and the order of handlers matters. Inbound
 * bytes are split into frames by the 4-byte length prefix, decoded by AirkanRcDecoder, watched for
 * idleness, passed to HeartbeatHandler and finally to AirkanRcHandler. Outbound messages travel
 * from tail to head, so AirkanRcEncoder runs first and LengthFieldPrepender then adds the length.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client

import com.android.common.utils.WeakListenerManager
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.decoder.AirkanRcDecoder
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.encoder.AirkanRcEncoder
import com.xiaomi.mitv.vpa.debug.Debug
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.codec.LengthFieldBasedFrameDecoder
import io.netty.handler.codec.LengthFieldPrepender
import io.netty.handler.logging.LogLevel
import io.netty.handler.logging.LoggingHandler
import io.netty.handler.timeout.IdleStateHandler
import java.util.concurrent.TimeUnit

class AirkanRcInitializer(
    private val airkanRcClient: AirkanRcClient,
    private val weakListenerManager: WeakListenerManager<AirkanStateListener>,
) : ChannelInitializer<SocketChannel>() {

    companion object {
        /**
         * All three values are in seconds: a read-idle event fires after 20 s with no data
         * received, a write-idle event after 8 s with nothing sent, and 0 turns off the combined
         * check.
         */
        private const val READ_IDLE_TIME = 20L
        private const val WRITE_IDLE_TIME = 8L
        private const val READ_WRITE_IDLE_TIME = 0L
    }

    /**
     * Kept as a field so the client can add or remove this same instance later; Netty marks
     * LoggingHandler as sharable.
     */
    val loggingHandler = LoggingHandler(LogLevel.INFO)

    override fun initChannel(ch: SocketChannel?) {
        ch?.pipeline()?.run {
            if (Debug.nettyLog()) { // add logging before decoder
                addLast(loggingHandler)
            }
            // The length field sits at offset 0 and is 4 bytes long, with no adjustment, and those
            // 4 bytes are stripped. For example, 00 00 00 05 followed by 5 bytes becomes one
            // 5-byte frame.
            addLast(LengthFieldBasedFrameDecoder(Int.MAX_VALUE, 0, 4, 0, 4)) //粘链处理器
            // On outbound messages this writes the encoded body's length as a 4-byte prefix.
            addLast(LengthFieldPrepender(4)) //自动计算长度
            addLast(AirkanRcDecoder()) //自定义处理器
            addLast(AirkanRcEncoder()) //自定义处理器
            addLast(IdleStateHandler(READ_IDLE_TIME, WRITE_IDLE_TIME, READ_WRITE_IDLE_TIME, TimeUnit.SECONDS)) //空闲检测
            addLast(HeartbeatHandler(weakListenerManager))
            addLast(AirkanRcHandler(airkanRcClient))
        }
    }
}
