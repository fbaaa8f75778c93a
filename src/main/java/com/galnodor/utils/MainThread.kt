package com.galnodor.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs block on the main thread from a coroutine, and returns once it has run. */
suspend fun runOnMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }
