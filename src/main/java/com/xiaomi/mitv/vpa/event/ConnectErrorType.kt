/*
 * Int codes for kinds of connection failure; with IntDef, lint flags any other int passed where
 * the annotation is used.
 */
package com.xiaomi.mitv.vpa.event

import androidx.annotation.IntDef

@IntDef(ConnectErrorType.CONNECT_TIME_OUT, ConnectErrorType.CONNECT_REFUSE)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConnectErrorType {
    companion object {
        const val CONNECT_TIME_OUT = 1
        const val CONNECT_REFUSE = 2
    }
}
