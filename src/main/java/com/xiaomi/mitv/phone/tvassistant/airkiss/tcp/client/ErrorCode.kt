/*
 * Declares the error codes 100 to 104 as an IntDef annotation. sendErrorCodeMessage posts one of
 * them as a header-3 KissMessage on the same LiveEventBus channel that AirkanRcHandler uses for
 * inbound messages.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client

import androidx.annotation.IntDef
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.vpa.event.KissMessage
import io.netty.buffer.Unpooled

@IntDef(
    ErrorCode.ERROR_CLIENT_DISCONNECT,
    ErrorCode.ERROR_SERVER_DISCONNECT,
    ErrorCode.ERROR_HEARTBEAT_DISCONNECT,
    ErrorCode.ERROR_NETWORK_EXCEPTION,
    ErrorCode.ERROR_INTERNAL
)
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorCode {
    companion object {
        /**
         * 客户端断开连接
         */
        const val ERROR_CLIENT_DISCONNECT = 100

        /**
         * 服务端断开连接
         */
        const val ERROR_SERVER_DISCONNECT = 101

        /**
         * 未接收到心跳消息断开
         */
        const val ERROR_HEARTBEAT_DISCONNECT = 102

        /**
         * 网络异常，连接被断开
         */
        const val ERROR_NETWORK_EXCEPTION = 103

        /**
         * 未知错误
         */
        const val ERROR_INTERNAL = 104

        fun sendErrorCodeMessage(@ErrorCode errorCode: Int) {
            val buf = Unpooled.buffer()
            // Netty's writeInt is big-endian, so code 104 is written as the bytes 00 00 00 68.
            buf.writeInt(errorCode)
            LiveEventBus.get(KissMessage::class.java).postOrderly(
                KissMessage(
                    3,
                    buf.array()
                )
            )
            // The buffer is released only after postOrderly returns.
            buf.release()
        }
    }
}
