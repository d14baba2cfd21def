/*
 * An ARouter provider that connects using QR code information, toggles adb and is torn down with
 * destroy. isInit reports whether it is ready.
 */
package com.xiaomi.mitv.vpa.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface PaiPaiConnectService : IProvider {
    fun isInit(): Boolean
    fun connectPaiPai(context: Context, qrCodeInfo: String)
    fun enableAdb(enable: Boolean)
    fun destroy()
}
