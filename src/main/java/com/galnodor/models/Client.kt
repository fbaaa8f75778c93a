package com.galnodor.models

import com.parse.ParseClassName
import com.parse.ParseObject

/** The client a delivery is made for; a client not fetched yet has no name or phone. */
@ParseClassName("Client")
class Client : ParseObject() {
    val name: String?
        get() = if (isDataAvailable("name")) getString("name") else null

    val phone: String?
        get() = if (isDataAvailable("phone")) getString("phone") else null
}
