/*
 * Turns epoch-millisecond timestamps into display strings in the device's default time zone and
 * locale, building a new formatter on each call.
 */
package com.xiaomi.mitv.phone.tvexhibition.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimpleDateFormatUtils {
    public static String formatTime(long time, String format) {
        return  new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date(time));
    }

    public static String formatTimeSwitch(long time, String format) {
        return  new SimpleDateFormat("HH:mm").format(new Date(time));
    }
}
