package com.xiaomi.mitv.phone.tventerprise.device

import android.content.Context
import android.content.Intent

fun startAddDeviceActivity(
    context: Context,
    deviceName: String?,
    deviceId: String?,
    ip: String?,
    mac: String?,
    expireTime: String?,
    deviceType: Int,
    tvType: Int
) {
    Intent(context, DeviceActivity::class.java).run {
        putExtra("extra_device_name", deviceName)
        putExtra("extra_device_id", deviceId)
        putExtra("extra_ip", ip)
        putExtra("extra_mac", mac)
        putExtra("extra_device_type", deviceType)
        putExtra("extra_expiretime", expireTime)
        putExtra("extra_action", 0)
        putExtra("extra_tv_type", tvType)
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity. The string
        // extras may arrive as null.
        context.startActivity(this)
    }
}
