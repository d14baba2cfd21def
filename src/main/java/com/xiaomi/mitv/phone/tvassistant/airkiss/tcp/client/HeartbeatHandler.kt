/*
 * Keeps a Netty client connection to the TV alive and notices when it goes quiet by reacting to
 * idle events raised earlier in the pipeline; the write path sends heartbeats, and the read path
 * only informs listeners.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client

import com.android.common.utils.LogUtil
import com.android.common.utils.WeakListenerManager
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message.AirkanRcMessage
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent

/**
 * Acts on the IdleStateHandler before it: after the write-idle time it sends a heartbeat (header
 * 1, empty payload); after the read-idle time the TV counts as lost and the listeners are told.
 */
class HeartbeatHandler(
    private val weakListenerManager: WeakListenerManager<AirkanStateListener>,
) : ChannelInboundHandlerAdapter() {

    companion object {
        private const val TAG = "HeartbeatHandler"
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any?) {
        // Any other event goes on to the next inbound handler, and an all-idle event is ignored.
        if (evt is IdleStateEvent) {
            when (evt.state()) {
                // ctx.writeAndFlush starts at this handler's place, so an encoder for
                // AirkanRcMessage must sit before it in the pipeline.
                IdleState.WRITER_IDLE -> ctx.writeAndFlush(AirkanRcMessage(1, ByteArray(0)))
                IdleState.READER_IDLE -> {
                    LogUtil.d(TAG, "read idle: server lost")
                    // Listeners are told of the loss; this handler does not close the channel
                    // itself.
                    weakListenerManager.notifyListeners { onServerClose() }
                }
                else -> {}
            }
        } else {
            super.userEventTriggered(ctx, evt)
        }
    }
}
