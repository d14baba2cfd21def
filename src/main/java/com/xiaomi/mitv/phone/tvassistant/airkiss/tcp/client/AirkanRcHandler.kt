/*
 * Last inbound handler in the pipeline. It turns channel lifecycle events into client state
 * changes and forwards decoded messages other than heartbeats to LiveEventBus. Each callback hands
 * its work to serialExecute instead of doing it inline.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client

import com.android.common.utils.serialExecute
import com.android.common.utils.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message.AirkanRcMessage
import com.xiaomi.mitv.vpa.event.KissMessage
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler

class AirkanRcHandler(private val airkanRcClient: AirkanRcClient) :
    SimpleChannelInboundHandler<AirkanRcMessage>() {

    companion object {
        private const val TAG = "AirkanRcHandler"
    }

    override fun channelActive(ctx: ChannelHandlerContext?) {
        serialExecute {
            LogUtil.d(TAG, "channelActive")
            // Sends a header-2 message with a fixed payload on activation, then marks the client
            // connected.
            checkNotNull(ctx).writeAndFlush(AirkanRcMessage(2, "eetv".toByteArray()))
            airkanRcClient.updateState(3)
        }
    }

    override fun channelInactive(ctx: ChannelHandlerContext?) {
        serialExecute {
            LogUtil.d(TAG, "channelInactive: ")
            // The state becomes 1 here without an exception; the close that later runs in connect
            // then finds the state already at 1.
            airkanRcClient.updateState(1)
        }
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext?, cause: Throwable?) {
        serialExecute {
            LogUtil.d(TAG, "exceptionCaught: ", cause)
            cause?.printStackTrace()
            // Posts ERROR_INTERNAL as a header-3 KissMessage, then closes the channel, which leads
            // to channelInactive.
            ErrorCode.sendErrorCodeMessage(ErrorCode.ERROR_INTERNAL)
            ctx?.close()
        }
    }

    override fun channelRead0(ctx: ChannelHandlerContext?, msg: AirkanRcMessage?) {
        serialExecute {
            checkNotNull(ctx)
            checkNotNull(msg)
            // Header 1 is a heartbeat and is dropped. Any other header is posted in order, with
            // its payload, as a KissMessage.
            when (msg.header) {
                1 -> {
                    // 心跳消息不往上传
                }
                else -> {
                    LiveEventBus.get(KissMessage::class.java).postOrderly(
                        KissMessage(msg.header, msg.payload)
                    )
                }
            }
        }
    }
}
