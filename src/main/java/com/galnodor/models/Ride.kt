package com.galnodor.models

import com.parse.ParseClassName
import com.parse.ParseObject

/** A ride request on the Parse server. */
@ParseClassName("Ride")
class Ride : ParseObject() {

    /** The auto-accept option of the ride's proposals; false until the ride's data is loaded. */
    var flag: Boolean
        get() = isDataAvailable(KEY_FLAG) && getBoolean(KEY_FLAG)
        set(value) = put(KEY_FLAG, value)

    val statusRef: ParseObject?
        get() = getParseObject(KEY_STATUS)

    val driver: ParseObject?
        get() = getParseObject(KEY_DRIVER)

    fun setOptionEnabled(enabled: Boolean) {
        flag = enabled
    }

    companion object {
        const val KEY_FLAG = "autoAccept"
        const val KEY_STATUS = "status"
        const val KEY_DRIVER = "driver"

        @JvmStatic
        fun fromId(id: String): Ride = createWithoutData(Ride::class.java, id)
    }
}
