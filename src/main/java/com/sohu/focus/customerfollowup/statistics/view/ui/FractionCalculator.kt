/*
 * Stores the share of percent in sum into the shared fraction state, for example to scale a drawn
 * bar.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import java.math.BigDecimal

private class FractionCalculator(
    private val fraction: MutableState<Float>,
    private val sum: BigDecimal
) : (Float, Float) -> Unit {
    override fun invoke(percent: Float, maxWidth: Float) {
        fraction.value = when {
            // A sum of zero or below yields 0 instead of dividing by it; percent 30 with sum 120
            // gives 0.25.
            sum.toFloat() <= 0 -> 0f
            else -> percent / sum.toFloat()
        }
    }
}
