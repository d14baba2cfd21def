/*
 * Base activity that builds a MiuixDelegate on itself lazily. Its clicks on the loading, empty and
 * error views do nothing unless a subclass overrides them.
 */
package com.xiaomi.mitv.vpa.app

import com.android.lib.uicommon.support.BaseActivity
import com.xiaomi.mitv.vpa.app.internal.ILogic
import com.xiaomi.mitv.vpa.app.internal.MiuixDelegate

abstract class MiuixActivity : BaseActivity(), ILogic {
    protected val miuixDelegate by lazy { MiuixDelegate(this) }
    override fun onLoadingViewClicked() {}
    override fun onEmptyViewClicked() {}
    override fun onErrorViewClicked() {}
}
