/*
 * Holds a single shared Context and rejects any Activity or Service value by throwing
 * RuntimeException in the setter.
 */
package com.xiaomi.common_lib

import android.app.Activity
import android.app.Service
import android.content.Context

object AppProxy {
    @JvmStatic
    var app:Context? = null
        get() = field
        set(value) {
            if (value is Activity || value is Service) {
                throw RuntimeException("context cant be Activity or Service")
            }
            field = value
        }
}
