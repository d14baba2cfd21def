/*
 * Equality compares status only, so NetworkState("EMPTY") equals EMPTY and either matches in a
 * when branch.
 */
package com.xiaomi.mitv.phone.tventerprise.beans

/**
 * Outcome of a list load: [LOADED] when rows came back, [EMPTY] when none did.
 */
data class NetworkState(val status: String) {
    companion object {
        val LOADED = NetworkState("LOADED")
        val EMPTY = NetworkState("EMPTY")
    }
}
