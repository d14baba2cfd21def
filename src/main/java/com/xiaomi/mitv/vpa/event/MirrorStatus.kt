/*
 * Int codes 0 to 3 for the states of the mirroring display; with IntDef, lint rejects any other
 * int in places that carry the annotation.
 */
package com.xiaomi.mitv.vpa.event

import androidx.annotation.IntDef

@IntDef(MirrorStatus.DISPLAY_START, MirrorStatus.DISPLAY_CONNECTED,
    MirrorStatus.DISPLAY_DISCONNECTED, MirrorStatus.DISPLAY_ERROR)
@Retention(AnnotationRetention.RUNTIME)
annotation class MirrorStatus{
    companion object {
        const val DISPLAY_START = 0
        const val DISPLAY_CONNECTED = 1
        const val DISPLAY_DISCONNECTED = 2
        const val DISPLAY_ERROR = 3
    }
}
