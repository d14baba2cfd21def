/*
 * An event with no data for a connection attempt in progress, shared as one singleton.
 */
package com.xiaomi.mitv.vpa.event

object Connecting : ConnectState()
