/*
 * Sealed base for screen-mirroring lifecycle events posted on the event bus.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

sealed class Mirror : LiveEvent
