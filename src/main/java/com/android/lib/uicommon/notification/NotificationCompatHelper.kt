/*
 * Makes sure a notification channel exists before a notification is built for it.
 */
package com.android.lib.uicommon.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

object NotificationCompatHelper {
    /** A NotificationCompat.Builder whose channel [channelId] is created first, with [importance]. */
    class Builder(context: Context, channelId: String, importance: Int) :
        NotificationCompat.Builder(context, channelId) {
        init {
            // Channels exist only from Android O. The id is also used as the channel name, and
            // creating a channel that already exists does not make a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager::class.java)
                    ?.createNotificationChannel(NotificationChannel(channelId, channelId, importance))
            }
        }
    }
}
