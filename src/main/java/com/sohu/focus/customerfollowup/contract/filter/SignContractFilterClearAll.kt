/*
 * Resets the sign-contract filter by emptying the broker, status, process and product selections
 * in the filter view model.
 */
package com.sohu.focus.customerfollowup.contract.filter

/**
 * 重置
 */
class SignContractFilterClearAll(
    private val filter: SignContractFilter
) :
    Function0<Unit> {
    override fun invoke() {
        filter.filterViewModel.apply {
            brokerSelected.clear()
            statusSelected.clear()
            processSelected.clear()
            productSelected.clear()
            // Both time selections are reset through clearTime rather than a plain clear.
            clearTime(filter.filterViewModel.timeSelected)
            clearTime(filter.filterViewModel.signTimeSelected)
        }
    }
}
