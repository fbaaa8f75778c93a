/*
 * Formats a price as currency for the first locale of the context's configuration.
 */
package com.galnodor.utils

import android.content.Context
import java.text.NumberFormat

object PriceFormatter {
    fun format(price: Double, context: Context): String =
        NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0]).format(price)
}
