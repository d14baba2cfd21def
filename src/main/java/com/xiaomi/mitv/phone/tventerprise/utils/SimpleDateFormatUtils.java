/*
 * Formats epoch-millisecond times as text in the default time zone. One method gives the date and
 * time, with two spaces between them; the other gives hours and minutes only.
 */
package com.xiaomi.mitv.phone.tventerprise.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化
 */
public class SimpleDateFormatUtils {
    public static String formatTime(long time, String type){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
        return sdf.format(new Date(time));
    }

    public static String formatTimeSwitch(long time, String type){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }
}
