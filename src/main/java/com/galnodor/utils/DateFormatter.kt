/*
 * Formats a date as a medium date plus a short time, in the first locale of the context's
 * configuration.
 */
package com.galnodor.utils

import android.content.Context
import java.text.DateFormat
import java.util.Date

object DateFormatter {
    fun format(context: Context, date: Date): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, context.resources.configuration.locales[0]).format(date)
}
