package com.galnodor.core

import android.util.Log

/**
 * Stand-in for the analytics service, which can't be had here: each event is written to the log
 * (tag "Analytics") with its parameters, and goes nowhere else.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun logEvent(name: String) {
        Log.i(TAG, name)
    }

    fun logEvent(name: String, params: Map<String, String>) {
        Log.i(TAG, "$name $params")
    }
}
