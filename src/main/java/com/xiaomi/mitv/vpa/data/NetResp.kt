/*
 * A generic response envelope holding a code, a message and a payload. After conversion it reacts
 * to certain codes and then passes the conversion hook on to the payload.
 */
package com.xiaomi.mitv.vpa.data

import com.android.lib.netcommon.http.DataConvert
import com.android.lib.netcommon.http.DataProtocol
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.vpa.event.MiSignIn

data class NetResp<T>(
    var code: Int,
    var msg: String?,
    var data: T?
) : DataProtocol, DataConvert {
    val isSuccess get() = code == 200

    /**
     * Codes 100 and 102 are checked independently. The payload hook runs for every code, including
     * 200.
     */
    override fun onConverted() {
        if (100 == code) {
            LiveEventBus.get(MiSignIn::class.java).postOrderly(MiSignIn(2))
        }
        if (102 == code) {
            ToastUtils.showLong(msg)
        }
        // Reads the mutable property once, so the type check and the call act on the same object.
        val data = data
        if (data is DataConvert) (data as DataConvert).onConverted()
    }
}
