package com.sohu.focus.customerfollowup.plan.viewmodel

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Unparseable text becomes zero instead of throwing.
 */
fun String.toBigDecimal() = try {
    BigDecimal(this)
} catch (e: Exception) {
    BigDecimal("0")
}

// 1 truncates down to a multiple of 10000, 2 to a multiple of 1000, anything else keeps the value
fun BigDecimal.roundNumber(roundingType: Int) = when (roundingType) {
    1 -> {
        divide(BigDecimal("10000"), 0, RoundingMode.DOWN)
            .multiply(BigDecimal("10000")).toString()
    }
    2 -> {
        divide(BigDecimal("1000"), 0, RoundingMode.DOWN)
            .multiply(BigDecimal("1000")).toString()
    }
    else -> toString()
}

/**
 * With "#.##", "3.14159" becomes "3.14"; empty input is returned unchanged.
 */
fun String.format(formatString: String = "#.##") =
    if (this.isEmpty()) this else DecimalFormat(formatString).format(toBigDecimal())
