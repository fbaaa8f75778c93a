/*
 * Builds a dialog that shows a message from a resource, with a ProgressBar as its view.
 */
package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar

/** A message with a spinner, which only the code closes. */
class WaitDialogBuilder(private val context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    fun setup(messageRes: Int) = apply {
        // The dialog is not cancelable, so the back key and outside taps leave it open; the caller
        // must dismiss the AlertDialog that show returns.
        builder.setMessage(messageRes).setView(ProgressBar(context)).setCancelable(false)
    }

    fun show(): AlertDialog = builder.show()
}
