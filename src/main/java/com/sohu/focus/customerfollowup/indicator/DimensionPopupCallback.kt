/*
 * Passes the dimension picked in the switch popup straight on to the fragment's onDimensionChange
 * handler.
 */
package com.sohu.focus.customerfollowup.indicator

/**
 * 切换维度，选中后的回调
 */
private class DimensionPopupCallback(private val fragment: IndicatorAnalysisFragment) :
    (Dimension) -> Unit {
    override fun invoke(dimension: Dimension) {
        fragment.onDimensionChange(dimension)
    }

}
