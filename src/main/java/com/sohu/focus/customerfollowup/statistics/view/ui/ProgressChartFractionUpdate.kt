/*
 * Stores an animated value as a fraction of total in shared state, so 30 of 120 gives 0.25. The
 * velocity is ignored.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class ProgressChartFractionUpdate(
    private val fraction: MutableState<Float>,
    private val total: Int,
) : Function2<Float, Float, Unit> {
    override fun invoke(
        value: Float,
        velocity: Float,
    ) {
        run {
            // A zero total yields 0 instead of the Infinity or NaN from float division.
            fraction.value = if (total == 0) 0f else value / total
        }
    }
}
