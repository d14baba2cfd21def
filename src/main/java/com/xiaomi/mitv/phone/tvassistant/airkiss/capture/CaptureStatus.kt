/*
 * Marks Int values that must be a capture screen state; with source retention only lint and the
 * compiler read it, so nothing checks the value at runtime.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import androidx.annotation.IntDef

/**
 * The infoState codes of the capture screens, CaptureViewState.STATE_START..STATE_CONNECTING
 * (0..7).
 */
@IntDef(
    CaptureViewState.STATE_START, CaptureViewState.STATE_EXPIRE, CaptureViewState.STATE_NO_WIFI,
    CaptureViewState.STATE_CONNECTED, CaptureViewState.STATE_NOT_FIND,
    CaptureViewState.STATE_INPUT_CHANGE, CaptureViewState.STATE_CONNECT_ERROR,
    CaptureViewState.STATE_CONNECTING
)
@Retention(AnnotationRetention.SOURCE)
annotation class CaptureStatus
