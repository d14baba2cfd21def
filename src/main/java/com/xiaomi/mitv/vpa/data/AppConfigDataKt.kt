/*
 * Supplies a fallback configuration with no carousels or backgrounds and five show durations. Each
 * read builds a new object, but all of them share one duration list.
 */
@file:JvmName("AppConfigDataKt")

package com.xiaomi.mitv.vpa.data

val DEFAULT_SHOW_DURATION = arrayListOf(
    ShowDuration(5, "5秒"),
    ShowDuration(15, "15秒"),
    ShowDuration(30, "30秒"),
    ShowDuration(60, "1分钟"),
    ShowDuration(300, "5分钟")
)

val defaultAppConfigData: AppConfigData
    get() = AppConfigData(
        mutableListOf(),
        DEFAULT_SHOW_DURATION
    )
