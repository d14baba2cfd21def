/*
 * A singleton event for a mirroring error, with no details attached.
 */
package com.xiaomi.mitv.vpa.event

object MirrorError : Mirror()
