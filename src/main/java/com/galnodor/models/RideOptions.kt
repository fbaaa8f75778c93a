package com.galnodor.models

import java.io.Serializable

/** The options chosen for a ride, handed on to the delivery screen. */
class RideOptions : Serializable
