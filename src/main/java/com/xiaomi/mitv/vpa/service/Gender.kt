/*
 * A runtime-retained annotation whose companion holds string codes for gender.
 */
package com.xiaomi.mitv.vpa.service

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class Gender {
    companion object {
        /**
         * This joins the male and female codes.
         */
        const val UNKNOWN = "mf"
        const val MALE = "m"
        const val FEMALE = "f"
    }
}
