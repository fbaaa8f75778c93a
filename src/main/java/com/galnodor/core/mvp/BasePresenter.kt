package com.galnodor.core.mvp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A presenter is a coroutine scope whose work runs off the main thread; views are updated with
 * runOnMain. stop() cancels the work in flight, release() ends the scope for good.
 */
abstract class BasePresenter : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Work launched here starts even if the presenter is stopped right after, so a last call made
     * while the screen closes (closing the realtime service) still runs up to its first suspension.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        (this as CoroutineScope).launch(start = CoroutineStart.ATOMIC, block = block)

    fun stop() {
        job.cancelChildren()
    }

    fun release() {
        job.cancel()
    }
}
