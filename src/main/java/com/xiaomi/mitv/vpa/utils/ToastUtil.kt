/*
 * Static forwarders that pass text or string resource ids to the utilcode ToastUtils short and
 * long toasts, callable from Java through @JvmStatic.
 */
package com.xiaomi.mitv.vpa.utils

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

object ToastUtil {

    @JvmStatic
    fun showShort(text: CharSequence) {
        ToastUtils.showShort(text)
    }

    @JvmStatic
    fun showShort(@StringRes resId: Int) {
        ToastUtils.showShort(resId)
    }

    @JvmStatic
    fun showLong(text: CharSequence) {
        ToastUtils.showLong(text)
    }

    @JvmStatic
    fun showLong(@StringRes resId: Int) {
        ToastUtils.showLong(resId)
    }

}
