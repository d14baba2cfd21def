/*
 * Finds, per model class, the bind(View) method of the ViewBinding class given as the first type
 * argument of its parameterized superclass, and caches it in a map keyed by the model class so the
 * reflection runs once per class.
 */
package com.android.lib.uicommon.epoxy

import android.view.View

import androidx.viewbinding.ViewBinding

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

private val sBindingMethodByClass = ConcurrentHashMap<Class<*>, Method>()

/**
 * Get the bind method for the generated View
 */
@Synchronized
internal fun getBindMethodFrom(javaClass: Class<*>): Method? {
    var bindMethod = sBindingMethodByClass[javaClass]
    if (bindMethod == null) {
        // For class M : ViewBindingEpoxyModelWithHolder<ItemBinding>, this yields ItemBinding as
        // the first type argument.
        val superclassParameterizedType = getSuperclassParameterizedType(javaClass)
        @Suppress("UNCHECKED_CAST")
        val viewBindingClass = superclassParameterizedType.actualTypeArguments[0] as Class<ViewBinding>
        bindMethod = viewBindingClass.getDeclaredMethod("bind", View::class.java)
            ?: throw IllegalStateException(
                "The binder class ${javaClass.canonicalName} should have a method bind(View)"
            )

        // putIfAbsent returns the method already stored, if any, and that one is kept in place of
        // the new lookup.
        sBindingMethodByClass.putIfAbsent(javaClass, bindMethod)?.let {
            bindMethod = it
        }
    }
    return bindMethod
}

/**
 * Recursively get the ParameterizedType for the Class
 */
private fun getSuperclassParameterizedType(klass: Class<*>): ParameterizedType {
    // A superclass that is not parameterized is searched in turn: for C : B and B : A<X>, the type
    // found is A<X>.
    return (klass.genericSuperclass as? ParameterizedType)
        ?: getSuperclassParameterizedType(klass.genericSuperclass as Class<*>)
}
