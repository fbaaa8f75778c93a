package com.galnodor.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View

/** Small helpers of the screens: visibility, work with a live screen, sizes and time. */
object CoroutineUtils {

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** Runs block with the activity as its context, unless the activity is closing or gone. */
    fun runWithContext(activity: Activity, block: (Context) -> Unit) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            block(activity)
        }
    }

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun fadeIn(view: View, durationMs: Long) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(durationMs).start()
    }

    /** Whether at least seconds have passed since the given time in milliseconds. */
    fun hasElapsedSeconds(seconds: Int, since: Long): Boolean =
        System.currentTimeMillis() - since >= seconds * 1000L
}
