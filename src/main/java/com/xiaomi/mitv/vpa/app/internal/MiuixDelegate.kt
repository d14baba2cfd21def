/*
 * Lazily builds a state manager with empty, error and loading layouts, and routes clicks on each
 * layout's text view back to this delegate's ILogic callbacks. It also exposes the default
 * tracker, which is looked up once and then reused.
 */
package com.xiaomi.mitv.vpa.app.internal

import android.content.Context
import com.android.logic.common.R
import com.xiaomi.mitv.vpa.analytics.ITracker
import com.xiaomi.mitv.vpa.state.StateManager

class MiuixDelegate(context: Context) : ILogic {
    /**
     * Built on first access, so the click listeners are only attached once something reads
     * stateManager; this delegate is passed in as the content.
     */
    val stateManager: StateManager by lazy {
         StateManager.builder(context)
             .setContent(this)
             .setEmptyView(R.layout.logic_common_state_empty)
             .setErrorView(R.layout.logic_common_state_error)
             .setLoadingView(R.layout.logic_common_state_loading)
             .setConvertListener { holder, _ ->
                 holder.setOnClickListener(R.id.tv_empty_state) {
                     this@MiuixDelegate.onEmptyViewClicked()
                 }.setOnClickListener(R.id.tv_error_state) {
                     this@MiuixDelegate.onErrorViewClicked()
                 }.setOnClickListener(R.id.tv_loading_state) {
                     this@MiuixDelegate.onLoadingViewClicked()
                 }
             }
             .build()
    }

    /**
     * Resolved once from ITracker.default on first access and returned unchanged afterwards.
     */
    val tracker: ITracker by lazy {
        ITracker.default
    }

    override fun onEmptyViewClicked() {

    }

    override fun onErrorViewClicked() {

    }

    override fun onLoadingViewClicked() {

    }
}
