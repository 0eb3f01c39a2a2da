/*
 * When invoked, hands the view model's sortFlagFinal to onDismiss, reading its current value at
 * call time.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

internal class SortDismissHandler(
    private val onDismiss: (sortFlagFinal: Int) -> Unit,
    private val filter: DepositFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke(filter.filterViewModel.sortFlagFinal)
    }
}
