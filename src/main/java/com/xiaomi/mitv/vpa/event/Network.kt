/*
 * A network event with a raw int state; no annotation limits its values.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent

data class Network(val state: Int) : LiveEvent
