/*
 * A user-info event whose status holds one of the MiStatus codes.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class MiUser(@MiStatus val status: Int) : LiveEvent
