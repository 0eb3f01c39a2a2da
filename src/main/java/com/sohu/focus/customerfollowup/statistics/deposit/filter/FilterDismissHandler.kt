/*
 * When invoked, hands the view model's filterFactorsMap to onDismiss, reading the map at call time
 * rather than when the handler is built.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

internal class FilterDismissHandler(
    private val onDismiss: (filterFactorsMap: Map<String, Any>) -> Unit,
    private val filter: DepositFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke(filter.filterViewModel.filterFactorsMap)
    }
}
