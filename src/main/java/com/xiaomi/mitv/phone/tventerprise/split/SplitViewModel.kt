/*
 * Declares a ViewModel whose init launches a coroutine in viewModelScope, cancelled when the
 * ViewModel is cleared.
 */
package com.xiaomi.mitv.phone.tventerprise.split

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SplitViewModel : ViewModel() {
    fun loadTemplates() {
    }

    init {
        viewModelScope.launch {

        }
    }
}
