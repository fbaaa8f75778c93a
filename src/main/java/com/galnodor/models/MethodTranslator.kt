package com.galnodor.models

import com.galnodor.R

/** Names the payment methods by their server ids. */
object MethodTranslator {
    private const val CASH = "KKmNHsKvow"

    fun translate(methodId: String): String = if (methodId == CASH) "Cash" else "Other"

    fun nameRes(methodId: String): Int = if (methodId == CASH) R.string.payment_cash else R.string.payment_other
}
