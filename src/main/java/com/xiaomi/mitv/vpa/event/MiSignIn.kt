/*
 * A sign-in result event whose status is one of the MiStatus codes.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class MiSignIn(@MiStatus val status: Int) : LiveEvent
