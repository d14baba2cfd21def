/*
 * A singleton discovery event for starting device discovery; it has no payload.
 */
package com.xiaomi.mitv.vpa.event

object StartDiscover : Discover()
