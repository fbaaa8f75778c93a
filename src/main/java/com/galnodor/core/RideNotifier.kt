/*
 * Builds a notification for a booked ride from its origin and destination texts and posts it,
 * creating the channel first on systems that need one.
 */
package com.galnodor.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galnodor.R

/** Posts the notification of a booked ride on a channel of its own. */
class RideNotifier(private val context: Context) {

    fun schedule(objectId: String, originText: String, destinyText: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating the channel on every call keeps
        // the channel that is already there, so only the first call adds it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.booked_rides), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_service_default)
            .setContentTitle(context.getString(R.string.booked_ride_title))
            .setContentText(context.getString(R.string.booked_ride_route, originText, destinyText))
            .setAutoCancel(true)
            .build()
        // The id is the hash of the ride's objectId. Posting again for the same ride replaces its
        // notification instead of adding a second one.
        manager.notify(objectId.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "booked_rides"
    }
}
