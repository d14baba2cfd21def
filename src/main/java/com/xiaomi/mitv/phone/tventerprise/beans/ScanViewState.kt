/*
 * Immutable Mavericks state holding an integer status code and an optional QRInfo, with named
 * constants from 0 to 5 for the status values.
 */
package com.xiaomi.mitv.phone.tventerprise.beans

import com.airbnb.mvrx.MavericksState

/**
 * The defaults give code 0, which equals STATE_START, and no QR info.
 */
data class ScanViewState(val infoState: Int = 0, val qrInfo: QRInfo? = null): MavericksState{

    companion object {
        const val STATE_START = 0
        const val STATE_NOT_TV_PREVIEW = 1

        const val STATE_NO_FIND = 2
        const val STATE_CONNECTED = 3
        const val STATE_CONNECT_ERROR = 4
        const val STATE_CONNECT_TIMEERROR = 5
    }

}
