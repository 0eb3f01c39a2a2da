/*
 * Accepts a progress value and ignores it, so invoking it has no effect.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

internal object StatisticsPageProgressNoop : Function1<Float, Unit> {
    override fun invoke(
        progress: Float,
    ) {
    }
}
