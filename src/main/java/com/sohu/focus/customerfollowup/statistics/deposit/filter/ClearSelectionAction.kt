/*
 * Clears the filter view model's broker selection and its client time selection when invoked as a
 * callback.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

internal class ClearSelectionAction(private val filter: DepositFilter) : () -> Unit {
    override fun invoke() {
        filter.filterViewModel.run {
            brokerSelected.clear()
            clearTime(clientTimeSelected)
        }
    }
}
