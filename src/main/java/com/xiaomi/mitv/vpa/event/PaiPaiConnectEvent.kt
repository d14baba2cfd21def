/*
 * A connection result event whose status is a PaiPaiStatus code.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class PaiPaiConnectEvent(@PaiPaiStatus val status: Int) : LiveEvent
