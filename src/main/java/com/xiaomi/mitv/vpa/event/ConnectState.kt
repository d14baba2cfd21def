/*
 * Sealed base for connection events on LiveEventBus; its subclasses must stay in this package and
 * module.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

sealed class ConnectState : LiveEvent
