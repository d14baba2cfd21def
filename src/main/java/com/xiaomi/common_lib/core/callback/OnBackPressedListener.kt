/*
 * Callback contract for objects that want to handle a back press.
 */
package com.xiaomi.common_lib.core.callback

interface OnBackPressedListener {
    fun onBackPressed()
}
