/*
 * A started, unbound service that puts itself in the foreground with an ongoing, low-importance
 * notification on each start command. start() launches it through startForegroundService, so
 * onStartCommand must reach startForeground promptly. It asks the system to restart it if its
 * process is killed.
 */
package com.galnodor.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.galnodor.R

/** Keeps a sent ride request alive in the foreground, with its notification, until it is stopped. */
class ForegroundService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel exists only from API 26; creating it again on later starts keeps the
        // existing one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.ride_request_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_service_default)
            .setContentTitle(getString(R.string.request_waiting))
            .setOngoing(true)
            .build()
        // Every start reuses NOTIFICATION_ID, so repeated starts update the one notification
        // instead of adding more.
        startForeground(NOTIFICATION_ID, notification)
        // If the process is killed, the system recreates the service and calls this method with a
        // null intent. The method does not read the intent, so that call is handled the same way.
        return START_STICKY
    }

    /**
     * Returning null means no client can bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val CHANNEL_ID = "ride_request"
        const val NOTIFICATION_ID = 1

        @JvmStatic
        fun start(context: Context) {
            // ContextCompat uses startForegroundService on API 26 and later and plain startService
            // below that.
            ContextCompat.startForegroundService(context, Intent(context, ForegroundService::class.java))
        }
    }
}
