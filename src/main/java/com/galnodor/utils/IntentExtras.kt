package com.galnodor.utils

/** Keys of the extras that screens hand on to each other. */
object IntentExtras {
    const val KEY_REQUEST_EXTRA = "KEY_REQUEST_EXTRA"
    const val KEY_FORWARDED_EXTRA = "KEY_FORWARDED_EXTRA"
}
