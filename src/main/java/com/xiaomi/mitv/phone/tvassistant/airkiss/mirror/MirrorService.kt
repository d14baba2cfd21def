/*
 * Foreground service that keeps a MirrorServer screen-capture session alive for its own lifetime.
 * onCreate posts the notification and then calls mirror.onCreate and postStart; onDestroy calls
 * postStop and then onDestroy in reverse order. MirrorClient starts it with start() and ends it
 * with stopService, and START_NOT_STICKY keeps the system from recreating it after it is killed.
 * Binding returns one lazily created MirrorBinder that exposes the service instance, and a tap on
 * the notification is routed to NotificationClickReceiver, which brings the app's task to the
 * front.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.mirror

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.android.common.utils.ApplicationUtils
import com.android.common.utils.LogUtil
import com.android.lib.uicommon.moveTaskToFront
import com.android.lib.uicommon.notification.NotificationCompatHelper
import com.mi.capturescreen.MirrorServer
import com.xiaomi.mitv.phone.tvassistant.airkiss.R

class MirrorService : Service() {

    companion object {
        private const val TAG = "MirrorService"
        /**
         * Android requires a non-zero id for startForeground.
         */
        private const val FOREGROUND_ID = 255

        const val ACTION_START: String = "com.xiaomi.server.CAPTURE.MIRROR"   // 投屏服务action
        const val PORT: Int = 7236                           // 默认连接端口

        fun start(context: Context) {
            val intent = Intent().also {
                it.action = ACTION_START
                it.setPackage(context.packageName)
            }
            // After startForegroundService the service has to call startForeground promptly, which
            // onCreate does before any mirror setup.
            ContextCompat.startForegroundService(context, intent)
        }

        fun setMediaProjectionResult(result: MirrorServer.MediaProjectionResult) {
            // Stored in a static field of MirrorServer, so it survives from before the service
            // starts and is shared by every MirrorService instance.
            MirrorServer.mediaProjectionResult = result
        }
    }

    // 投屏业务类
    val mirror = MirrorServer()
    /**
     * Created on the first bind and then reused, so every client receives the same binder.
     */
    private var mirrorBinder: MirrorBinder? = null

    // 绑定
    class MirrorBinder(val service: MirrorService) : Binder()

    class NotificationClickReceiver : BroadcastReceiver() {

        companion object {
            const val CLICK_NOTIFICATION = "com.xiaomi.mirror.service.CLICK_NOTIFICATION"
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil.d("MirrorService", intent?.action.toString())
            // Only the notification-click action with a non-null context moves the task to the
            // front; any other broadcast is only logged.
            if (CLICK_NOTIFICATION == intent?.action && context != null) {
                moveTaskToFront(context)
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.d(TAG, "onCreate: ")

        startForeground()
        this.mirror.onCreate()
        this.mirror.postStart()
    }

    private fun startForeground() {
        // Vibration, sound and lights are all disabled; the tap intent is a broadcast
        // PendingIntent with request code 0 and FLAG_UPDATE_CURRENT, so each rebuild reuses and
        // updates the same PendingIntent.
        val notification = NotificationCompatHelper.Builder(
            this,
            "media",
            3
        )
            .setSmallIcon(R.drawable.ic_mirror_service)
            .setContentTitle(ApplicationUtils.getAppName(this))
            .setContentText(getString(R.string.airkiss_mirror_service_norification_info))
            .setVibrate(null)
            .setSound(null)
            .setLights(0, 0, 0)
            .setContentIntent(
                Intent(this, NotificationClickReceiver::class.java)
                    .also { it.action = NotificationClickReceiver.CLICK_NOTIFICATION }
                    .let { PendingIntent.getBroadcast(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT) })
            .build()
        startForeground(FOREGROUND_ID, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.mirror.postStop()
        this.mirror.onDestroy()
        LogUtil.d(TAG, "service destroy")
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (this.mirrorBinder == null) {
            this.mirrorBinder = MirrorBinder(this)
        }
        return this.mirrorBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent is ignored; all setup happens in onCreate, so repeated start calls do not
        // restart the capture.
        return START_NOT_STICKY
    }

}
