/*
 * Mutable holder for meeting settings: an id, a daily booking limit in seconds, meeting hours,
 * sign-in windows and a notification flag.
 */
package com.xiaomi.mitv.phone.tventerprise.beans

data class MeetingConfig(
    var com_id: String,
    var daily_book_seconds_limit: Int,
    var meeting_config: MeetingConfigX,
    var sign_in_config: SignInConfig,
    var tv_screensaver_show_notification: Boolean = true
)
