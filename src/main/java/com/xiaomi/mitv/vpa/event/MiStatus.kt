/*
 * Int codes for sign-in, token and user-info results; the IntDef limits annotated functions,
 * fields and parameters to these values.
 */
package com.xiaomi.mitv.vpa.event

import androidx.annotation.IntDef

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@IntDef(
    MiStatus.STATUS_SUCCESS,
    MiStatus.STATUS_FAILURE,
    MiStatus.STATUS_TOKEN_EXPIRE,
    MiStatus.POST_QUERY_USER_INFO,
    MiStatus.POST_UPDATE_USER_INFO
)
@Retention(AnnotationRetention.RUNTIME)
annotation class MiStatus{
    companion object{
        const val STATUS_SUCCESS = 0
        const val STATUS_FAILURE = 1
        const val STATUS_TOKEN_EXPIRE = 2
        /**
         * The post codes sit at 401 and 402, well apart from the results 0 to 2.
         */
        const val POST_QUERY_USER_INFO = 401
        const val POST_UPDATE_USER_INFO = 402
    }
}
