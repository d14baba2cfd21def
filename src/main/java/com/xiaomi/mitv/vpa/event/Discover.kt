/*
 * Sealed base that groups the device discovery events posted through the event bus.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

sealed class Discover : LiveEvent
