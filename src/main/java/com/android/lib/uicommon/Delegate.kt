/*
 * Property delegates that give a ViewBinding for a fragment, an activity or a newly inflated child
 * view. Each binding is made through the static bind or inflate method of the generated class,
 * found by reflection. The fragment and activity delegates bind on first read and cache the
 * result. The fragment delegate clears its cache when the view lifecycle is destroyed, so the next
 * view gets a new binding.
 */
package com.android.lib.uicommon

import android.app.Activity
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun Fragment.applicationContext(): Application = requireActivity().application

/**
 * Calls the static bind(View) that view-binding classes generate; it throws if clazz has no such
 * method.
 */
private fun <T : ViewBinding> bind(clazz: Class<T>, view: View): T {
    @Suppress("UNCHECKED_CAST")
    return clazz.getMethod("bind", View::class.java).invoke(null, view) as T
}

/**
 * Binds [clazz] to the fragment's view on first use; the binding is dropped with the view.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val clazz: Class<T>
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // viewLifecycleOwner throws when the fragment has no view, so a read before onCreateView
        // returns or after onDestroyView fails here.
        val viewOwner = fragment.viewLifecycleOwner
        // An observer is added only when the cache is empty, which means once for each view.
        viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return bind(clazz, fragment.requireView()).also { binding = it }
    }
}

/**
 * Binds [clazz] to the content view the activity has already set.
 */
class ActivityViewBindingDelegate<T : ViewBinding>(private val clazz: Class<T>) :
    ReadOnlyProperty<Activity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        // Binds the first child of the content frame, so setContentView must already have been
        // called.
        val content = thisRef.requireViewById<ViewGroup>(android.R.id.content)
        return bind(clazz, content.getChildAt(0)).also { binding = it }
    }
}

/**
 * Inflates [clazz] into [parent] (attached) when the delegate is made.
 */
class ViewBindingDelegate<T : ViewBinding>(clazz: Class<T>, parent: ViewGroup) :
    ReadOnlyProperty<Any, T> {
    @Suppress("UNCHECKED_CAST")
    private val binding: T = clazz.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    ).invoke(null, LayoutInflater.from(parent.context), parent, true) as T

    override fun getValue(thisRef: Any, property: KProperty<*>): T = binding
}
