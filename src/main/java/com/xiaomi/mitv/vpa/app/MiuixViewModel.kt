/*
 * Base Mavericks view model with its own lifecycle owner. Observers bound to that owner stay
 * active from construction until the view model is cleared.
 */
package com.xiaomi.mitv.vpa.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksState

abstract class MiuixViewModel<S : MavericksState>(initialState: S) :
    BaseMvRxViewModel<S>(initialState) {
    /**
     * The getter reads lifecycleRegistry only when called, so declaring it first is fine. The
     * lifecycle starts RESUMED.
     */
    protected val lifecycleOwner: LifecycleOwner = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = lifecycleRegistry
    }
    /**
     * createUnsafe skips the main-thread check, so the registry can be created and changed on
     * whatever thread builds or clears the view model.
     */
    private val lifecycleRegistry: LifecycleRegistry =
        LifecycleRegistry.createUnsafe(lifecycleOwner).apply {
            currentState = Lifecycle.State.RESUMED
        }

    override fun onCleared() {
        super.onCleared()
        // Moving to DESTROYED removes any LiveData observers registered with lifecycleOwner, so
        // they do not outlive the view model.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

}
