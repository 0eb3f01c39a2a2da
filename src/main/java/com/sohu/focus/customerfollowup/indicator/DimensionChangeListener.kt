/*
 * Adapts the fragment into a (Dimension) -> Unit callback that passes each chosen Dimension to
 * onDimensionChange.
 */
package com.sohu.focus.customerfollowup.indicator

internal class DimensionChangeListener(
    private val fragment: IndicatorAnalysisFragment,
) : (Dimension) -> Unit {

    override fun invoke(dimension: Dimension) {
        fragment.onDimensionChange(dimension)
    }

}
