/*
 * Extension on Context that asks for runtime permissions through XXPermissions behind an
 * explanatory dialog. Permissions that are already granted skip the dialog and report granted with
 * all set to true, and cancelling the dialog reports denial with never set to true. Confirming
 * records the request time and starts the request. A denial that arrives within 300 ms is taken to
 * mean no system prompt appeared, so the app's permission settings page opens instead of calling
 * back.
 */
package com.xiaomi.mitv.vpa.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.util.FuckRomUtils
import com.xiaomi.mitv.vpa.app.dialog.RequestPermissionDialog

/**
 * 权限工具类
 */
fun Context.requestPermission(permissions: ArrayList<String>, title: String, msg: String, callBack: OnPermissionCallback) {
    // Set only on confirm from the monotonic elapsed-realtime clock, so wall-clock changes cannot
    // skew the 300 ms check.
    var requestTime: Long = 0
    if (XXPermissions.isGranted(this, permissions)) {
        callBack.onGranted(permissions, true)
    } else {
        RequestPermissionDialog.Builder(this).apply {
            setMsg(msg)
            setTitle(title)
            setOnCancelClickListener {
                callBack.onDenied(permissions, true)
            }
            setOnConfirmClickListener {
                requestTime = SystemClock.elapsedRealtime()
                XXPermissions.with(this@requestPermission)
                        .permission(permissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                callBack.onGranted(permissions, all)
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                // Denied almost immediately: the system did not show a prompt, so open the settings page
                                if (SystemClock.elapsedRealtime() - requestTime < 300) {
                                    gotoSetting(this@requestPermission)
                                } else {
                                    callBack.onDenied(permissions, never)
                                }
                            }
                        })
            }
        }.build().show()
    }
}

/**
 * Opens the vendor permission editor for this package when the ROM check matches, and otherwise
 * the standard application details screen addressed by a package URI.
 */
private fun gotoSetting(context: Context) {
    if (FuckRomUtils.isXiaomi()) {
        context.startActivity(Intent().apply {
            action = "miui.intent.action.APP_PERM_EDITOR"
            putExtra("extra_pkgname", context.packageName)
        })
    } else {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        })
    }
}
