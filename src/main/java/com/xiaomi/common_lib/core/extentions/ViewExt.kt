/*
 * Toggles a view between VISIBLE and GONE, where GONE frees its layout space.
 */
package com.xiaomi.common_lib.core.extentions

import android.view.View

fun View.visibility(visible:Boolean) {
    setVisibility(if (visible) View.VISIBLE else View.GONE)

}
