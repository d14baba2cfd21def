/*
 * Source-only annotation marking parameters or fields that take one of three alignment strings.
 */
package com.xiaomi.api.beans

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class Gravity() {
    companion object {
        const val LEFT = "LEFT"
        const val CENTER = "CENTER"
        const val RIGHT = "RIGHT"
    }
}
