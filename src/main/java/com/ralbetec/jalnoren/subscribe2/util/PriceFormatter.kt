package com.ralbetec.jalnoren.subscribe2.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

/**
 * Store prices come in micros (1/1,000,000 of the currency unit) with a currency tag (ISO 4217).
 */
object PriceFormatter {
    /** The amount alone with two decimals, e.g. 4990000 -> "4.99". */
    fun format(micros: Long): String = BigDecimal.valueOf(micros, 6).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * The display price in the device locale, e.g. (4990000, "USD") -> "$4.99"; a tag that is no
     * currency code is put in front of the amount as it is.
     */
    fun formatPrice(micros: Long, currency: String?): String {
        // runCatching turns the exception for an unknown code into null, so a bad tag falls back
        // instead of failing. For example, (4990000, "coins") gives "coins4.99", and a null tag
        // gives "4.99".
        val code = currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
            ?: return (currency ?: "") + format(micros)
        val numberFormat = NumberFormat.getCurrencyInstance()
        numberFormat.currency = code
        // Fraction digits follow the currency, so JPY shows none. Symbol placement and separators
        // follow the device locale.
        return numberFormat.format(BigDecimal.valueOf(micros, 6))
    }
}
