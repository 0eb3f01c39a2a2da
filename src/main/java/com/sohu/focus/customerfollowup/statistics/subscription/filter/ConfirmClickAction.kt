/*
 * Debounces the filter's confirm button: a click applies the filter through the view model and
 * dismisses the filter view only if enough time has passed since the last accepted click.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import kotlin.jvm.internal.Ref

class ConfirmClickAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val filter: SubscriptionFilter,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 500 and a last accepted click at 10000, a click at 10400 is ignored (9900 <
        // 10000) and one at 10500 passes.
        if (currentTimeMillis - time >= lastClickTime.element) {
            filter.filterViewModel.onFilterConfirm()
            filter.filterView.dismiss()
            // Updated only on an accepted click, so ignored clicks do not push the next allowed
            // moment later.
            lastClickTime.element = currentTimeMillis
        }
    }

}
