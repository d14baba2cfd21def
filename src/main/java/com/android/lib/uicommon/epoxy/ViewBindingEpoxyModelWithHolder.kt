package com.android.lib.uicommon.epoxy

import android.view.ViewParent

import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> :
    EpoxyModelWithHolder<ViewBindingHolder>() {

    override fun bind(holder: ViewBindingHolder) {
        // T is erased at runtime, so this cast is not checked here; the binding must match this
        // model's type.
        @Suppress("UNCHECKED_CAST")
        (holder.viewBinding as T).bind()
    }

    override fun createNewHolder(parent: ViewParent): ViewBindingHolder {
        // The holder is built from the model's runtime class, not from parent.
        return ViewBindingHolder(this::class.java)
    }

    /**
     * Override this method to get a callback where you can access and bind views to your data.
     * The views are already bound and ready to be manipulated in this method.
     */
    abstract fun T.bind()
}
