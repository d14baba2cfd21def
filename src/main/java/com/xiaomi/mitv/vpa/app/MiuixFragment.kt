/*
 * Fragment counterpart of MiuixActivity: it passes the layout id to BaseFragment and its
 * view-click callbacks do nothing by default.
 */
package com.xiaomi.mitv.vpa.app

import androidx.annotation.LayoutRes

import com.android.lib.uicommon.support.BaseFragment
import com.xiaomi.mitv.vpa.app.internal.ILogic
import com.xiaomi.mitv.vpa.app.internal.MiuixDelegate

abstract class MiuixFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId),
    ILogic {
    /**
     * requireContext() throws when the fragment is not attached, so the first read of
     * miuixDelegate must happen after attach.
     */
    protected val miuixDelegate by lazy { MiuixDelegate(requireContext()) }

    override fun onLoadingViewClicked() {}
    override fun onEmptyViewClicked() {}
    override fun onErrorViewClicked() {}
}
