package com.galnodor.data

import com.parse.ParseObject

/** The race statuses: objectIds of the server's Status objects, as the session keeps them. */
object Constants {
    const val STATUS_CLASS = "Status"
    const val RACE_SEARCHING = "raceSearching"
    const val RACE_ACCEPTED = "raceAccepted"
    const val RACE_DRIVER_CANCELED = "raceDriverCanceled"
    const val RACE_PASSENGER_CANCELED = "racePassengerCanceled"

    /** The status a ride is saved with when the passenger cancels it. */
    @JvmStatic
    fun canceledStatus(): ParseObject = ParseObject.createWithoutData(STATUS_CLASS, RACE_PASSENGER_CANCELED)
}
