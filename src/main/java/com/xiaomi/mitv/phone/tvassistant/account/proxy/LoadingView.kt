/*
 * Tells a dismissal the owner asked for apart from any other by a flag that dismiss() sets and
 * onDismiss reads once the popup has closed.
 */
package com.xiaomi.mitv.phone.tvassistant.account.proxy

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.xiaomi.mitv.phone.tvassistant.account.R

/**
 * The spinner shown while a sign-in runs. [onEnd] runs when the user closes it (back), not when
 * the sign-in screen dismisses it itself.
 */
class LoadingView(context: Context, private val onEnd: () -> Unit) : CenterPopupView(context) {
    private var dismissedByOwner = false

    override fun getImplLayoutId() = R.layout.account_loading_view

    override fun dismiss() {
        dismissedByOwner = true
        super.dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!dismissedByOwner) {
            onEnd()
        }
        // Reset so the next dismissal of a reused popup is judged afresh.
        dismissedByOwner = false
    }
}
