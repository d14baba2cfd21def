package com.android.lib.uicommon.epoxy

import android.view.View

import androidx.annotation.IdRes

import com.airbnb.epoxy.EpoxyModel

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinModel(private val layoutRes: Int) : EpoxyModel<View>() {
    private var view: View? = null

    override fun bind(view: View) {
        // The view is stored before bind() so delegated view properties resolve inside it.
        this.view = view
        bind()
    }

    /**
     * Clearing the reference keeps the model from holding the view after unbinding.
     */
    override fun unbind(view: View) {
        this.view = null
    }

    /**
     * Override this method to get a callback where you can access and bind views to your data.
     * The views are already inflated and ready to be manipulated in this method.
     */
    abstract fun bind()

    override fun getDefaultLayout(): Int = layoutRes

    /**
     * Nothing is cached, so each read repeats findViewById, and a read while unbound throws.
     */
    protected fun <V : View> bind(@IdRes id: Int) =
        object : ReadOnlyProperty<KotlinModel, V> {
            override fun getValue(thisRef: KotlinModel, property: KProperty<*>): V =
                view?.findViewById<V>(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
}
