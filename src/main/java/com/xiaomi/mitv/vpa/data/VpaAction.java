/*
 * Intent action strings, one for device information and one for starting Miracast playback.
 */
package com.xiaomi.mitv.vpa.data;

public interface VpaAction {

    String MITV_COMMON_INFO_ACTION = "com.xiaomi.mitv.DEVICE.INFO";

    String MIRACAST_TV_START_ACTION = "com.xiaomi.mitv.MIRACAST.PLAY";
}
