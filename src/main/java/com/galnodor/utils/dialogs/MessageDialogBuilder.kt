package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.galnodor.R

/** A message with a title and one button, or a choice between two buttons. */
class MessageDialogBuilder(context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    fun setup(title: Int? = null, message: String, buttonText: Int = R.string.ok, onClick: () -> Unit = {}) = apply {
        title?.let { builder.setTitle(it) }
        builder.setMessage(message).setPositiveButton(buttonText) { _, _ -> onClick() }
    }

    fun setup(title: String, message: String, buttonText: Int, onClick: () -> Unit = {}) = apply {
        builder.setTitle(title).setMessage(message).setPositiveButton(buttonText) { _, _ -> onClick() }
    }

    /** The first button is the positive one, the second the negative one. */
    fun setupChoice(title: Int, message: String, firstButton: Int, secondButton: Int, onFirst: () -> Unit, onSecond: () -> Unit) = apply {
        builder.setTitle(title).setMessage(message)
            .setPositiveButton(firstButton) { _, _ -> onFirst() }
            .setNegativeButton(secondButton) { _, _ -> onSecond() }
    }

    fun show(): AlertDialog = builder.show()
}
