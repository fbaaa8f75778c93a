package com.galnodor.models

import com.parse.ParseClassName
import com.parse.ParseObject

/** The client a delivery is made for. */
@ParseClassName("Client")
class Client : ParseObject() {
    val name: String?
        get() = getString("name")

    val phone: String?
        get() = getString("phone")
}
