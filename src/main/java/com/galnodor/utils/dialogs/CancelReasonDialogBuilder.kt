/*
 * Builds a list dialog of cancel reasons from a string array resource; setup must run before show
 * for the title and list to appear.
 */
package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.galnodor.R

/** Asks why the ride was canceled; the chosen reason goes to onReason. */
class CancelReasonDialogBuilder(private val context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    fun setup(onReason: (String) -> Unit) = apply {
        val reasons = context.resources.getStringArray(R.array.cancel_reasons)
        // The tapped index picks the reason's text, so onReason gets the label exactly as shown.
        builder.setTitle(R.string.cancel_reason_title).setItems(reasons) { _, which -> onReason(reasons[which]) }
    }

    fun show(): AlertDialog = builder.show()
}
