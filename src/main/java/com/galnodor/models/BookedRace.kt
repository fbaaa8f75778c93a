package com.galnodor.models

import java.util.Date

/** A ride booked for a later date. */
data class BookedRace(
    val objectId: String,
    val date: Date,
    val originText: String,
    val destinyText: String,
    val estimatedPrice: Double
)
