package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * A change of the user's company; status is the number the poster gives (0 created, 3 left, ...).
 */
data class CompanyStatusEvent(@JvmField val status: Int) : LiveEvent
