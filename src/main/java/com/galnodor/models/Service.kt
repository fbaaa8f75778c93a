package com.galnodor.models

/** A ride service as offered on the request screen. */
class Service(
    var iconBase64: String? = null,
    var iconUrl: String? = null,
    var skipIconFallback: Boolean = false,
    var requiresConfirmation: Boolean = false
)
