/*
 * Builds an untitled dialog with a message and one OK button.
 */
package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.galnodor.R

class SimpleDialogBuilder(context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    fun setup(message: CharSequence, onClick: () -> Unit) = apply {
        // onClick runs only from the OK button, not when the dialog is cancelled.
        builder.setMessage(message).setPositiveButton(R.string.ok) { _, _ -> onClick() }
    }

    fun show(): AlertDialog = builder.show()
}
