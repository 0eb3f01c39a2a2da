/*
 * When the sort view is dismissed, passes the view model's sortFlagFinal value to the given
 * callback.
 */
package com.sohu.focus.customerfollowup.client.list

internal class SortFilterDismissAction(
    private val onDismiss: (Int) -> Unit,
    private val clientFilter: ClientFilter
) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke(clientFilter.filterViewModel.sortFlagFinal)
    }
}
