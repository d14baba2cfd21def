/*
 * Delivers a device identifier to a callback. On Android Q and later, an OAID lookup races a 100
 * ms main-thread timeout that falls back to a UUID read from the "UUID" MMKV store, and earlier
 * versions get that stored UUID immediately. The shared id and timeOut variables let whichever
 * path finishes first report its result.
 */
package com.xiaomi.mitv.vpa.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.mmkv.MMKV

object UniqueIdUtil {

    @JvmStatic
    fun getId(context: Context, getIdListener: (String) -> Unit) {
        var id = ""
        var timeOut = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val miitHelper = MiitHelper(context)
            // Fall back to the stored UUID if no OAID arrives within 100 ms
            ThreadUtils.getMainHandler().postDelayed({
                if (TextUtils.isEmpty(id)) {
                    id = getUiId()
                    timeOut = true
                    getIdListener.invoke(id)
                }
            }, 100)
            miitHelper.getDeviceIds()
            miitHelper.setListener {
                if (it && !timeOut) {
                    id = miitHelper.getOaid()
                    Log.d("MiitHelper", "OAID:$id")
                    getIdListener.invoke(id)
                }
            }
        } else {
            getIdListener.invoke(getUiId())
        }
    }

    private fun getUiId(): String {
        val mmkv = MMKV.mmkvWithID("UUID")
        val uid=mmkv.decodeString("uuid")
        Log.d("UUID","UUid:"+uid)
        // A missing stored value becomes the text "null" through the template, not an empty
        // string.
        return "$uid"
    }
}
