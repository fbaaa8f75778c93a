package com.galnodor.utils

import android.content.Context
import android.content.Intent
import android.location.Location
import com.galnodor.MobAppsApplication
import com.galnodor.services.ForegroundService

object LocationUtils {

    /** Stops the service that keeps a sent request alive. */
    fun stopRequestService(context: Context) {
        context.stopService(Intent(context, ForegroundService::class.java))
    }

    /** The session no longer waits for the request's ride. */
    fun clearRequestData(context: Context) {
        (context.applicationContext as MobAppsApplication).sessionManager.setSearching(false)
    }

    fun distanceInMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0].toDouble()
    }
}
