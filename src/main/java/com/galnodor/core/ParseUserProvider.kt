/*
 * One shared ParseUserProvider serves every caller; the private constructor leaves the companion's
 * instance as the only one.
 */
package com.galnodor.core

import com.parse.ParseUser

/** Hands out the signed-in Parse user. */
class ParseUserProvider private constructor() {

    fun currentUser(): ParseUser? = ParseUser.getCurrentUser()

    companion object {
        private val provider = ParseUserProvider()

        // As a static, Java code reaches the shared provider without going through Companion.
        @JvmStatic
        fun getProvider(): ParseUserProvider = provider
    }
}
