/*
 * A discovery event that wraps one MitvDeviceInfo record.
 */
package com.xiaomi.mitv.vpa.event

import com.xiaomi.mitv.vpa.data.MitvDeviceInfo

class TvDeviceInfo(val mitvDeviceInfo: MitvDeviceInfo) : Discover()
