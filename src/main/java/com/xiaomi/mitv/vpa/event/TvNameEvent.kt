/*
 * A Sync event with no payload; only its type sets it apart from SyncEvent.
 */
package com.xiaomi.mitv.vpa.event

object TvNameEvent : Sync()
