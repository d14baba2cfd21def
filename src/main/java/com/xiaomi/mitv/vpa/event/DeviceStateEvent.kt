package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A change of the company's devices, with the status number its poster gives.
 */
data class DeviceStateEvent(@JvmField val status: Int) : LiveEvent
