/*
 * Writes the incoming weight into the shared fraction state, so composables that read it
 * recompose.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class ConversionFunnelFractionLambda(
    private val fraction: MutableState<Float>
) : (Float, Float) -> Unit {
    override fun invoke(weight: Float, sum: Float) {
        fraction.value = weight
    }
}
