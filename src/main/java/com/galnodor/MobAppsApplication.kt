package com.galnodor

import android.app.Application
import androidx.work.Configuration
import com.galnodor.core.Geocoder
import com.galnodor.data.SessionManager
import com.galnodor.models.Client
import com.galnodor.models.Ride
import com.parse.Parse
import com.parse.ParseObject

/**
 * Sets up what the app's classes need at start: the session, Parse with the settings in
 * res/values, the Parse subclasses, and WorkManager's configuration (read on first use).
 */
class MobAppsApplication : Application(), Configuration.Provider {

    lateinit var sessionManager: SessionManager
        private set

    override fun onCreate() {
        super.onCreate()
        sessionManager = SessionManager(this)
        ParseObject.registerSubclass(Ride::class.java)
        ParseObject.registerSubclass(Client::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build()
        )
        Geocoder.serviceUrl = getString(R.string.geocoder_url)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
