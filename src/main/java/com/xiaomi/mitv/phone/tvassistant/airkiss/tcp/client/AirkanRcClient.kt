/*
 * Manages a single Netty TCP connection and its connect state: 1 disconnected, 2 connecting, 3
 * connected, as state2Str names them. connect hands its work to execute. Under the lock it checks
 * the state, builds a fresh event loop group and bootstrap around the shared initializer, and
 * blocks until the connect finishes. Outside the lock it waits for the channel to close, then
 * close tears everything down and returns the state to 1. AirkanRcHandler moves the state to 3
 * once the channel is active. Every state change reaches the listeners through the weak listener
 * manager, notified while the lock is held.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client

import com.android.common.utils.execute
import com.android.common.utils.LogUtil
import com.android.common.utils.WeakListenerManager
import com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.message.AirkanRcMessage
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.logging.LoggingHandler
import java.net.InetSocketAddress
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AirkanRcClient {

    companion object {
        private const val TAG = "TcpClient"
        private const val CONNECT_TIME_OUT = 8000
    }

    /**
     * Set only after a successful connect and cleared in close; it is volatile because
     * addLoggingHandler, removeLoggingHandler and getLocalIp read it without taking the lock.
     */
    @Volatile
    private var channel: Channel? = null

    @Volatile
    private var workGroup: NioEventLoopGroup? = null

    private val lock = ReentrantLock()

    /**
     * Starts at 1 so the first connect passes the guard below.
     */
    @Volatile
    @ConnectState
    private var connectState: Int = 1

    private val weakListenerManager = WeakListenerManager<AirkanStateListener>()

    /**
     * One initializer serves every connect; it builds a new pipeline for each channel it is given.
     */
    private val airkanRcInitializer = AirkanRcInitializer(this, weakListenerManager) //channel 的 pipeline 处理责任链初始化

    fun connect(address: String, port: Int) {
        execute {
            var future: ChannelFuture? = null
            lock.withLock {
                // Only a disconnected client with no live channel may connect, so a repeated call
                // made while connecting or connected returns here.
                if (connectState != 1 || (channel?.isActive == true)) {
                    LogUtil.d(TAG, "state: $connectState, ${channel?.isActive}")
                    return@execute
                }
                LogUtil.d(TAG, "connect: $address:$port")
                // The state is set to 2 before connecting, so a concurrent connect that takes the
                // lock next sees a state other than 1 and returns.
                updateState(2)
                workGroup = NioEventLoopGroup() //初始化线程池
                val bootstrap = Bootstrap().group(workGroup) //设置 线程组
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIME_OUT)
                    .channel(NioSocketChannel::class.java) //设置模式
                    .handler(airkanRcInitializer) //channel 的 pipeline 处理责任链初始化
                try {
                    // sync blocks while the lock is held, for at most CONNECT_TIME_OUT (8000 ms),
                    // so send and listener calls wait until the connect succeeds or fails.
                    future = bootstrap.connect(address, port).sync() //开始连接
                    channel = future?.channel()
                } catch (e: Exception) {
                    LogUtil.w(TAG, "connect: ", e)
                    // If sync throws, future stays null, so the closeFuture wait below is skipped.
                    // Listeners first get a state change to 1 carrying the exception, then a
                    // separate onConnectError.
                    close(e)
                    onConnectError(e)
                }
            }

            // This wait runs outside the lock so the live connection does not block other callers;
            // this worker thread stays here until the channel closes.
            try {
                future?.channel()?.closeFuture()?.sync()
            } catch (e: Exception) {
                LogUtil.w(TAG, "connect: closeFuture", e)
                close()
            } finally {
                LogUtil.d(TAG, "connect: closeFuture finish")
                // close also runs after the catch above; the second call finds null fields and
                // state 1, so listeners are not notified again.
                close()
            }
        }
    }

    fun closeGracefully() {
        execute {
            close()
        }
    }

    fun isConnected(): Boolean {
        // Becomes true only after the handler's channelActive, not when connect returns.
        return connectState == 3
    }

    fun isDisconnected(): Boolean {
        return connectState == 1
    }

    fun connectState(): Int {
        return connectState
    }

    fun addStateListener(airkanStateListener: AirkanStateListener) {
        lock.withLock {
            weakListenerManager.addListener(airkanStateListener)
        }
    }

    fun removeStateListener(airkanStateListener: AirkanStateListener) {
        lock.withLock {
            weakListenerManager.removeListener(airkanStateListener)
        }
    }

    fun addLoggingHandler() {
        // addFirst puts the logging handler ahead of the frame decoder so raw bytes are logged;
        // the class lookup stops it being added twice.
        channel?.pipeline()?.let { pipeline ->
            if (pipeline[LoggingHandler::class.java] == null) {
                pipeline.addFirst(airkanRcInitializer.loggingHandler)
            }
        }
    }

    fun removeLoggingHandler() {
        channel?.pipeline()?.let { pipeline ->
            if (pipeline[LoggingHandler::class.java] != null) {
                pipeline.remove(LoggingHandler::class.java)
            }
        }
    }

    fun getLocalIp(): String? {
        // Returns null when there is no channel or its local address is not an InetSocketAddress.
        return channel?.localAddress()?.let {
            if (it is InetSocketAddress) {
                it.address.hostAddress
            } else null
        }
    }

    /**
     * Safe to call repeatedly: the fields are nulled and updateState ignores a state that is
     * already 1.
     */
    private fun close(e: Exception? = null) {
        lock.withLock {
            LogUtil.d(TAG, "close: ")
            channel?.close()
            workGroup?.shutdownGracefully()
            channel = null
            workGroup = null
            updateState(1, e)
        }
    }

    private fun onConnectError(e: Exception) {
        weakListenerManager.notifyListeners {
            onConnectError(e)
        }
    }

    internal fun updateState(@ConnectState state: Int, e: Exception? = null) {
        lock.withLock {
            // Repeated states are dropped, so listeners hear each transition only once.
            if (connectState == state) {
                return
            }
            connectState = state
            weakListenerManager.notifyListeners {
                onStateChange(connectState, e)
            }
        }
    }

    internal fun state2Str(@ConnectState state: Int): String {
        return when (state) {
            1 -> "DISCONNECTED"
            2 -> "CONNECTING"
            3 -> "CONNECTED"
            else -> "UNKNOWN"
        }
    }

    internal fun sendAirkanMessage(msg: AirkanRcMessage) {
        lock.withLock {
            // The message is silently dropped when there is no channel.
            channel?.writeAndFlush(msg)
        }
    }
}
