/*
 * Confirms the filter and then closes the filter view, guarded by a click timestamp held in a
 * shared Ref.
 */
package com.sohu.focus.customerfollowup.contract.filter

import kotlin.jvm.internal.Ref

class SignContractFilterDismiss(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val filter: SignContractFilter
) : Function0<Unit> {
    override fun invoke() {
        val manualClickTime = System.currentTimeMillis()
        if ((manualClickTime - time) >= lastClickTime.element) {
            // Confirm runs before dismiss, so the view model applies the selections before the
            // view closes.
            filter.filterViewModel.onFilterConfirm()
            filter.filterView.dismiss()
            // The timestamp is stored only after a confirm has run.
            lastClickTime.element = manualClickTime
        }
    }
}
