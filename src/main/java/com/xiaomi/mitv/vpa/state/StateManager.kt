/*
 * Inflates a screen's state layouts when first asked for and caches one view per layout id. On
 * first inflation, the Builder's convert listener gets a ViewHolder to wire clicks. The manager
 * keeps a reference to its Builder, so a listener set on the builder after build still applies to
 * later inflations.
 */
package com.xiaomi.mitv.vpa.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * Holds the loading, empty and error views of a screen; each state view is inflated when first
 * asked for and handed to the convert listener, which wires its clicks.
 */
class StateManager private constructor(private val builder: Builder) {

    /**
     * Keyed by layout id, so asking twice for the same layout returns the same view and the
     * listener runs only once for it.
     */
    private val views = HashMap<Int, View>()

    /** The view of a state layout ([Builder.setEmptyView] etc.), ready for its content. */
    fun getStateView(@LayoutRes layoutId: Int): View = views.getOrPut(layoutId) {
        val view = LayoutInflater.from(builder.context).inflate(layoutId, null)
        // The listener gets the layout id, so one listener can tell the empty, error and loading
        // layouts apart.
        builder.convertListener?.invoke(ViewHolder(view), layoutId)
        view
    }

    class ViewHolder(val view: View) {
        fun setOnClickListener(@IdRes id: Int, listener: View.OnClickListener): ViewHolder {
            // An id that is not in the layout is skipped silently, and returning this lets calls
            // chain.
            view.findViewById<View>(id)?.setOnClickListener(listener)
            return this
        }
    }

    class Builder(val context: Context) {
        var content: Any? = null
        var emptyView = 0
        var errorView = 0
        var loadingView = 0
        var convertListener: ((ViewHolder, Int) -> Unit)? = null

        fun setContent(content: Any) = apply { this.content = content }
        fun setEmptyView(@LayoutRes layoutId: Int) = apply { emptyView = layoutId }
        fun setErrorView(@LayoutRes layoutId: Int) = apply { errorView = layoutId }
        fun setLoadingView(@LayoutRes layoutId: Int) = apply { loadingView = layoutId }
        fun setConvertListener(listener: (ViewHolder, Int) -> Unit) = apply { convertListener = listener }
        fun build() = StateManager(this)
    }

    companion object {
        fun builder(context: Context) = Builder(context)
    }
}
