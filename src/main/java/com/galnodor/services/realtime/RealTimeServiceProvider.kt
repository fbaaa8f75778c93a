package com.galnodor.services.realtime

/** Hands out the app's one realtime service. */
object RealTimeServiceProvider {
    private val service = RealTimeService()

    fun get(): RealTimeService = service
}
