/*
 * Epoxy holder that, for each item view, calls the bind method that getBindMethodFrom finds for
 * the model class, and keeps the binding it returns.
 */
package com.android.lib.uicommon.epoxy

import android.view.View

import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyHolder

/**
 * Holds the view binding of one epoxy model; the binding class is the model's type argument.
 */
class ViewBindingHolder(private val epoxyModelClass: Class<*>) : EpoxyHolder() {
    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        viewBinding = getBindMethodFrom(epoxyModelClass)!!.invoke(null, itemView) as ViewBinding
    }
}
