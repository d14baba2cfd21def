/*
 * Marks Int values that must be one of the MirrorStatus display codes; lint checks the call sites,
 * and nothing remains at runtime.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import androidx.annotation.IntDef
import com.xiaomi.mitv.vpa.event.MirrorStatus

/**
 * The mirror status codes (0 started, 1 connected, 2 disconnected, 3 error), the same values as
 * MirrorStatus.
 */
@IntDef(
    MirrorStatus.DISPLAY_START, MirrorStatus.DISPLAY_CONNECTED,
    MirrorStatus.DISPLAY_DISCONNECTED, MirrorStatus.DISPLAY_ERROR
)
@Retention(AnnotationRetention.SOURCE)
annotation class WifiStatus
