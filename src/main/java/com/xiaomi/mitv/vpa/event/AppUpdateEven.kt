package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * App update state: 0 no update, 1 an update exists, 2 the user has seen the update badge.
 */
data class AppUpdateEven(val state: Int) : LiveEvent
