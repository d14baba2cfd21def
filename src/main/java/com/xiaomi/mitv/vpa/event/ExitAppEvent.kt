package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Asks the app's screens to close.
 */
class ExitAppEvent : LiveEvent
