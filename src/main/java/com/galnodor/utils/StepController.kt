package com.galnodor.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galnodor.R
import com.galnodor.data.SessionManager

/**
 * Shows a step's hint over the screen, after a delay, while the screen is started and the session
 * is not waiting for a ride. A tap on the hint closes it.
 */
class StepController(
    private val activity: Activity,
    private val owner: LifecycleOwner,
    private val sessionManager: SessionManager
) {
    private var container: ViewGroup? = null

    fun prepare() {
        container = activity.findViewById(android.R.id.content)
    }

    fun show(step: String, inflater: LayoutInflater, delayMs: Long) {
        val parent = container ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !sessionManager.isWaitingRide()) {
                val hint = inflater.inflate(R.layout.step_hint, parent, false) as TextView
                hint.text = step
                hint.setOnClickListener { parent.removeView(hint) }
                parent.addView(hint)
            }
        }, delayMs)
    }
}
