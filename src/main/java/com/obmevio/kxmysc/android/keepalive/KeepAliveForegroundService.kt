/*
 * Keeps the app in the foreground through a start-only service that shows an ongoing, low-priority
 * notification. onCreate makes sure the notification channel exists on API 26+, which must be done
 * before posting, and the system calls onCreate before the first onStartCommand. Each
 * onStartCommand rebuilds the notification, whose tap opens MainActivity, and promotes the
 * service, using the data-sync type on API 29+.
 */
package com.obmevio.kxmysc.android.keepalive

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.app.NotificationChannel
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.obmevio.kxmysc.android.MainActivity
import com.obmevio.kxmysc.android.R

/**
 * 后台运行前台服务：展示保活通知。不执行业务逻辑。
 *
 * API 29+ 以 dataSync 前台服务类型启动。
 */
class KeepAliveForegroundService : Service() {  // 后台运行前台服务

    companion object {
        /**
         * A fixed ID means every start posts over the same notification instead of adding another
         * one.
         */
        const val NOTIFICATION_ID = 9204  // 通知 ID
    }

    /**
     * Returning null makes the service start-only, so binding clients get no interface.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {  // 创建保活通知渠道（API 26+）
        super.onCreate()
        if (Build.VERSION.SDK_INT >= 26) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The channel is built only when none exists yet, so settings on an existing channel
            // are left as they are.
            if (nm.getNotificationChannel("im_keepalive") == null) {
                val ch = NotificationChannel("im_keepalive", getString(R.string.keepalive_channel_name), NotificationManager.IMPORTANCE_LOW).apply {
                    description = getString(R.string.keepalive_channel_desc)
                }
                nm.createNotificationChannel(ch)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {  // 展示保活通知并启动前台服务
        // With these flags, a tap brings an existing MainActivity at the top of the task to the
        // front instead of stacking a new copy.
        val openApp = Intent(this, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // FLAG_IMMUTABLE is required for PendingIntents on API 31+, and FLAG_UPDATE_CURRENT
        // refreshes the existing intent for request code 0.
        val piFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pi = PendingIntent.getActivity(this, 0, openApp, piFlags)
        // The channel ID must match the one created in onCreate, or on API 26+ the notification
        // cannot be shown.
        val builder = NotificationCompat.Builder(this, "im_keepalive")
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
        builder.setContentTitle(getString(R.string.keepalive_notification_title))
        builder.setContentText(getString(R.string.keepalive_notification_text))
        builder.setContentIntent(pi)
        builder.setOngoing(true)
        // Repeated start commands update the notification silently rather than sounding again.
        builder.setOnlyAlertOnce(true)
        builder.setCategory(Notification.CATEGORY_SERVICE)
        // Priority only matters before API 26, where channel importance does not apply.
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        val sdk = Build.VERSION.SDK_INT
        val notification = builder.build()
        if (sdk >= 29) {  // API 29+ 以 dataSync 前台服务类型启动
            if (sdk >= 34) {
                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else if (sdk >= 29) {
                ServiceCompat.startForeground(
                    this,
                    NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } else {
            @Suppress("DEPRECATION")
            startForeground(NOTIFICATION_ID, notification)
        }
        return START_STICKY  // 系统杀进程后尽量拉起服务
    }
}
