/*
 * Default meeting settings in seconds, plus helpers that turn these second counts into display
 * text for the meeting hours and the daily booking limit.
 */
@file:JvmName("MeetingConfigKt")

package com.xiaomi.mitv.phone.tventerprise.beans

import java.util.concurrent.TimeUnit

/**
 * Arguments are positional (end, start), so end is 72000 and start is 28800.
 */
val defaultMeetingConfigX = MeetingConfigX(TimeUnit.HOURS.toSeconds(20).toInt(),TimeUnit.HOURS.toSeconds(8).toInt())
val defaultSignInConfig = SignInConfig(TimeUnit.MINUTES.toSeconds(10).toInt(),TimeUnit.MINUTES.toSeconds(10).toInt())
/**
 * An empty id and a daily limit of 14400 seconds, which getSignLimitString shows as "4小时".
 */
val defaultMeetingConfig = MeetingConfig("",TimeUnit.HOURS.toSeconds(4).toInt(),defaultMeetingConfigX,defaultSignInConfig)

fun getSignDayTimeString(meetingConfigX: MeetingConfigX):String{
    // Integer division by 3600 drops minutes and hours below 10 get a leading zero, so start 28800
    // and end 72000 give "08:00-20:00".
    return "${if (meetingConfigX.start/3600 < 10) "0${meetingConfigX.start/3600}:00" else "${meetingConfigX.start/3600}:00"}-${if (meetingConfigX.end/3600 < 10) "0${meetingConfigX.end/3600}:00" else "${meetingConfigX.end/3600}:00"}"
}

fun getSignLimitString(daily_book_seconds_limit:Int):String{
    // Zero is the no-limit case.
    if (daily_book_seconds_limit == 0){
        return "不限"
    }

    // Truncates, so 5400 seconds gives "1小时".
    return "${daily_book_seconds_limit / 3600}小时"
}
