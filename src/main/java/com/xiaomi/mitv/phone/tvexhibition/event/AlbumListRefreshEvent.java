/*
 * Empty LiveEvent type whose arrival on the event bus is the whole signal.
 */
package com.xiaomi.mitv.phone.tvexhibition.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class AlbumListRefreshEvent implements LiveEvent {
}
