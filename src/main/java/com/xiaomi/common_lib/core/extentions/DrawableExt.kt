/*
 * Returns an unshared drawable: a fresh one from its constant state, otherwise this one mutated.
 */
package com.xiaomi.common_lib.core.extentions

import android.graphics.drawable.Drawable

/**
 * 用来创建新的Drawable对象，避免多处共用同一个Drawable
 */
fun Drawable.newDrawable(): Drawable {
    return if (this.constantState == null) {
        mutate()
    } else {
        constantState!!.newDrawable()
    }
}
