/*
 * Epoxy holder base that keeps the item view given to bindView and hands out bind(id) property
 * delegates that find a child view on first read and reuse it afterwards. bindView must run before
 * any delegated property is read, because the lookup reads the lateinit view.
 */
package com.android.lib.uicommon.epoxy

import android.view.View

import androidx.annotation.IdRes

import com.airbnb.epoxy.EpoxyHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class KotlinEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(@IdRes id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> {
        // A missing child throws IllegalStateException naming the id and the property.
        return Lazy { holder, property ->
            holder.view.findViewById<V>(id)
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
        }
    }

    private class Lazy<V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private object EMPTY

        /**
         * Holds the EMPTY sentinel until the first read stores the looked-up view, so the
         * initializer runs once per delegate.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
