/*
 * A discovery event that holds the caller's TvDevice list itself, so later changes to that list
 * show through.
 */
package com.xiaomi.mitv.vpa.event

import com.xiaomi.mitv.vpa.service.TvDevice

class UpdateTvDevice(val devices: MutableList<TvDevice>) : Discover()
