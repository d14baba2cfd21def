/*
 * Immutable Mavericks state for the capture screen. It holds an info status code, the current TV
 * device (null until one is set), and a mirror status that defaults to 2.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import com.airbnb.mvrx.MavericksState
import com.xiaomi.mitv.vpa.service.TvDevice

data class CaptureViewState(
    @CaptureStatus val infoState: Int = STATE_START,
    val currDevice: TvDevice? = null,
    @WifiStatus val mirrorStatus: Int = 2,

) : MavericksState {
    /**
     * Each constant is a distinct infoState value, counting up from STATE_START = 0.
     */
    companion object{
        const val STATE_START = 0
        const val STATE_EXPIRE = 1
        const val STATE_NO_WIFI = 2
        const val STATE_CONNECTED = 3
        const val STATE_NOT_FIND = 4
        const val STATE_INPUT_CHANGE = 5
        const val STATE_CONNECT_ERROR = 6
        const val STATE_CONNECTING = 7
    }
}
