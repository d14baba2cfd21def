/*
 * A discovery event that carries a single TvDevice for mirroring.
 */
package com.xiaomi.mitv.vpa.event

import com.xiaomi.mitv.vpa.service.TvDevice

class ScanToMirror(val device: TvDevice) : Discover()
