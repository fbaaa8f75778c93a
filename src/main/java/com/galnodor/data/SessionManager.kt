/*
 * Reads and writes the session's values in one private preferences file. The race status, ids and
 * flags sit beside Config's settings in that file. Each write uses apply(), so a read right after
 * sees the new value while the disk write finishes in the background. Config is an inner class
 * over the same preferences, so its getters see the same store the outer setters write.
 */
package com.galnodor.data

import android.content.Context
import com.galnodor.R

/** The session's state, kept in SharedPreferences so it outlives the screens. */
class SessionManager(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The app's configuration; each value can be set under its key, else its default holds. */
    val config = Config(context.getString(R.string.realtime_server_url))

    /**
     * Null until setRaceStatus has stored a value.
     */
    fun raceStatus(): String? = preferences.getString(KEY_RACE_STATUS, null)

    fun setRaceStatus(status: String) {
        preferences.edit().putString(KEY_RACE_STATUS, status).apply()
    }

    /**
     * Null when nothing is stored under KEY_RIDE_ID; this class only reads it.
     */
    fun currentRideId(): String? = preferences.getString(KEY_RIDE_ID, null)

    fun userId(): String? = preferences.getString(KEY_USER_ID, null)

    /** Searching is the state of a sent request waiting for its ride. */
    fun setSearching(searching: Boolean) {
        preferences.edit().putBoolean(KEY_SEARCHING, searching).apply()
    }

    /**
     * Reads the key setSearching writes and is false before any write.
     */
    fun isWaitingRide(): Boolean = preferences.getBoolean(KEY_SEARCHING, false)

    fun setPaymentFlag(flag: Boolean) {
        preferences.edit().putBoolean(KEY_PAYMENT_FLAG, flag).apply()
    }

    fun setRequestFlag(flag: Boolean) {
        preferences.edit().putBoolean(KEY_REQUEST_FLAG, flag).apply()
    }

    /**
     * Each getter reads the preferences afresh, so a value changed under its key shows on the next
     * call without rebuilding Config.
     */
    inner class Config(private val defaultServerUrl: String) {
        /** The realtime server's address. */
        fun serverUrl(): String = preferences.getString(KEY_SERVER_URL, defaultServerUrl)!!

        /**
         * The defaults differ: the cancellation reason is off unless set, while proposal details
         * and the route polyline are on unless set to false.
         */
        fun isCancellationReasonEnabled(): Boolean = preferences.getBoolean(KEY_CANCELLATION_REASON, false)

        val showProposalDetails: Boolean
            get() = preferences.getBoolean(KEY_PROPOSAL_DETAILS, true)

        val isRoutePolylineEnabled: Boolean
            get() = preferences.getBoolean(KEY_ROUTE_POLYLINE, true)
    }

    /**
     * These key names are the stored file's layout. Renaming one loses whatever was saved under
     * the old name.
     */
    companion object {
        const val PREFERENCES = "session"
        const val KEY_RACE_STATUS = "raceStatus"
        const val KEY_RIDE_ID = "rideId"
        const val KEY_USER_ID = "userId"
        const val KEY_SEARCHING = "searching"
        const val KEY_PAYMENT_FLAG = "paymentFlag"
        const val KEY_REQUEST_FLAG = "requestFlag"
        const val KEY_SERVER_URL = "serverUrl"
        const val KEY_CANCELLATION_REASON = "cancellationReason"
        const val KEY_PROPOSAL_DETAILS = "proposalDetails"
        const val KEY_ROUTE_POLYLINE = "routePolyline"
    }
}
