/*
 * A runtime-retained annotation that marks Int values holding a sign-in code. 0 means unknown and
 * 1 through 6 name the sign-in providers. Nothing enforces the range.
 */
package com.xiaomi.mitv.vpa.service

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class SignInMethod {
    companion object {
        const val UNKNOWN = 0

        const val PASSWORD = 1
        const val TICKET = 2
        const val WEIXIN = 3
        const val FACEBOOK = 4
        const val GOOGLE = 5
        const val APPLE = 6
    }
}
