/*
 * Builds a two-button fare dialog whose text comes from fixed resources; setup wires the buttons,
 * and show displays it.
 */
package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.galnodor.R
import com.galnodor.models.Service

/** Asks to accept a service's fare before going on. */
class FareDialogBuilder(context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    /**
     * Continue runs onConfirm and back runs onCancel; cancelling the dialog with the back key runs
     * neither.
     */
    fun setup(@Suppress("UNUSED_PARAMETER") service: Service, onConfirm: () -> Unit, onCancel: () -> Unit) = apply {
        builder.setTitle(R.string.fare_title).setMessage(R.string.fare_message)
            .setPositiveButton(R.string.continue_label) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.back) { _, _ -> onCancel() }
    }

    fun show(): AlertDialog = builder.show()
}
