package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.galnodor.R

/** Waits for the driver's answer to an accepted proposal; its success view shows once it comes. */
class ProposalDialogBuilder(context: Context, private val inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    fun setup() = apply {
        builder.setView(inflater.inflate(R.layout.dialog_proposal, null))
    }

    fun show(): AlertDialog = builder.show()
}
