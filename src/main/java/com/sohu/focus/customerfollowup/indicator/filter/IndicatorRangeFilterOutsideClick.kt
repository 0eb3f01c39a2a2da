/*
 * Wraps an outside-click callback as a function object that forwards each call to it.
 */
package com.sohu.focus.customerfollowup.indicator.filter

private class IndicatorRangeFilterOutsideClick(
    private val onOutsideClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onOutsideClick.invoke()
    }
}
