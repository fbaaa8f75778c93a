/*
 * Builds an OK-only dialog for a driver's offer. Its title is styled in setup, and its message is
 * assembled from whichever parts are given.
 */
package com.galnodor.utils.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import com.galnodor.R
import com.galnodor.utils.PriceFormatter

/** A driver's offer: its title (bold when highlighted), description, price and note. */
class DriverInfoDialogBuilder(private val context: Context, @Suppress("UNUSED_PARAMETER") inflater: LayoutInflater) {
    private val builder = AlertDialog.Builder(context)

    fun setup(title: String?, description: String?, price: Double?, highlighted: Boolean, note: String?) = apply {
        // A null title shows as empty; when the offer is highlighted, the bold span covers the
        // title's full length.
        val shownTitle = SpannableString(title.orEmpty())
        if (highlighted) shownTitle.setSpan(StyleSpan(Typeface.BOLD), 0, shownTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // listOfNotNull drops missing parts, so with no description, a price of 12.5 and a note,
        // the message is two lines: the formatted price, then the note.
        val lines = listOfNotNull(description, price?.let { PriceFormatter.format(it, context) }, note)
        builder.setTitle(shownTitle).setMessage(lines.joinToString("\n")).setPositiveButton(R.string.ok, null)
    }

    fun show(): AlertDialog = builder.show()
}
