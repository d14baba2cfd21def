/*
 * A singleton event for a connected mirroring session; it carries no data.
 */
package com.xiaomi.mitv.vpa.event

object MirrorConnected : Mirror()
