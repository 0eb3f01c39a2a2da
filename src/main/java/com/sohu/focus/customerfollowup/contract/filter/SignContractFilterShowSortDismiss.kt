/*
 * When the sort panel is dismissed, passes the view model's sortFlagFinal value to the caller's
 * onDismiss callback.
 */
package com.sohu.focus.customerfollowup.contract.filter

class SignContractFilterShowSortDismiss(
    private val onDismiss: (Int) -> Unit,
    private val filter: SignContractFilter
) : Function0<Unit> {

    override fun invoke() {
        onDismiss.invoke(filter.filterViewModel.sortFlagFinal)
    }
}
