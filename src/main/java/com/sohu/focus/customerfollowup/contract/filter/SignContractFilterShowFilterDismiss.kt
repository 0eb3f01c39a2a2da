/*
 * When the filter panel is dismissed, passes the view model's current filterFactorsMap to the
 * caller's onDismiss callback.
 */
package com.sohu.focus.customerfollowup.contract.filter

class SignContractFilterShowFilterDismiss(
    private val onDismiss: (Map<String, Any>) -> Unit,
    private val filter: SignContractFilter
) : Function0<Unit> {

    override fun invoke() {
        onDismiss.invoke(filter.filterViewModel.filterFactorsMap)
    }
}
