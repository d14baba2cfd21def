/*
 * Callbacks delivered through the client's weak listener manager for state changes, connect
 * failures and server close.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.tcp.client

interface AirkanStateListener {
    fun onStateChange(@ConnectState state: Int, e: Exception? = null)
    fun onConnectError(e: Exception)

    fun onServerClose()
}
