/*
 * Maps the utilcode library's network types onto fixed integer codes and reads the current type as
 * a code. It also checks an address with repeated reachability probes. init() only registers the
 * caller's listener with that library.
 */
package com.android.common.utils

import com.blankj.utilcode.util.NetworkUtils

object NetworkUtil {
    const val TYPE_NONE = 0
    const val TYPE_UNKNOWN = 1
    const val TYPE_2G = 2
    const val TYPE_3G = 3
    const val TYPE_4G = 4
    const val TYPE_5G = 5
    const val TYPE_WIFI = 1024
    const val TYPE_ETHERNET = 2048

    @JvmStatic
    fun init(listener: NetworkUtils.OnNetworkStatusChangedListener) {
        NetworkUtils.registerNetworkStatusChangedListener(listener)
    }

    @JvmStatic
    fun type2Int(type: NetworkUtils.NetworkType?): Int = when (type) {
        NetworkUtils.NetworkType.NETWORK_WIFI -> TYPE_WIFI
        NetworkUtils.NetworkType.NETWORK_ETHERNET -> TYPE_ETHERNET
        NetworkUtils.NetworkType.NETWORK_5G -> TYPE_5G
        NetworkUtils.NetworkType.NETWORK_4G -> TYPE_4G
        NetworkUtils.NetworkType.NETWORK_3G -> TYPE_3G
        NetworkUtils.NetworkType.NETWORK_2G -> TYPE_2G
        NetworkUtils.NetworkType.NETWORK_UNKNOWN -> TYPE_UNKNOWN
        NetworkUtils.NetworkType.NETWORK_NO, null -> TYPE_NONE
    }

    @JvmStatic
    fun getNetworkType(): Int = try {
        type2Int(NetworkUtils.getNetworkType())
    } catch (e: Exception) {
        // Any exception from the lookup is reported as no network.
        TYPE_NONE
    }

    /**
     * Pings [ip] up to [count] times (ICMP echo where the process may send it, else a TCP probe of
     * the echo port, as InetAddress.isReachable does); blocking, so call it off the main thread. A
     * blank ip gives false.
     */
    @JvmStatic
    fun isAvailableByPing(ip: String?, count: Int): Boolean {
        if (ip.isNullOrBlank()) return false
        // A zero or negative count becomes one attempt. any() stops at the first reply, so an
        // unreachable host with count 3 waits about three seconds.
        return try {
            // getByName may resolve a host name first, which also blocks; an unknown host lands in
            // the catch.
            val address = java.net.InetAddress.getByName(ip)
            (1..count.coerceAtLeast(1)).any { address.isReachable(1000) }
        } catch (e: Exception) {
            LogUtil.w("NetworkUtil", "isAvailableByPing: $ip", e)
            false
        }
    }
}
