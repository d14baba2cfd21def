/*
 * A sign-out result event with a MiStatus code and user info that may be null.
 */
package com.xiaomi.mitv.vpa.event

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.xiaomi.mitv.vpa.service.UserInfo

data class MiSignOut(@MiStatus val status: Int, val userInfo: UserInfo?, ) : LiveEvent
