/*
 * Builds a two-button confirmation dialog from resource ids; call setup, then show.
 */
package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.galnodor.R

/** Asks to confirm an action; its other button only closes the dialog. */
class ChoiceDialogBuilder(context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    /**
     * Only the positive button runs onConfirm; the back button has no listener, so it just
     * dismisses, and cancelling the dialog does not call onConfirm either.
     */
    fun setup(title: Int, message: Int, confirmText: Int, onConfirm: () -> Unit) = apply {
        builder.setTitle(title).setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.back, null)
    }

    fun show(): AlertDialog = builder.show()
}
