package com.xiaomi.mitv.phone.tventerprise.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * topic event，相册数据刷新时get/dispatch
 */
public class AlbumListRefreshEvent implements LiveEvent {

}
