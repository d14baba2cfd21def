/*
 * Int codes for the PaiPai connection result, 0 for success and 1 for failure, checked by IntDef
 * where the annotation is used.
 */
package com.xiaomi.mitv.vpa.event

import androidx.annotation.IntDef

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@IntDef(PaiPaiStatus.CONNECT_SUCCEED, PaiPaiStatus.CONNECT_FAILED)
@Retention(AnnotationRetention.RUNTIME)
annotation class PaiPaiStatus {
    companion object {
        const val CONNECT_SUCCEED = 0
        const val CONNECT_FAILED = 1
    }
}
