/*
 * Cancels the filter's dialog when invoked; does nothing if it is null.
 */
package com.sohu.focus.customerfollowup.indicator.filter

private class CancelDialogAction(
    private val filter: IndicatorRangeFilter
) : () -> Unit {
    override operator fun invoke() {
        filter.dialog?.cancel()
    }
}
