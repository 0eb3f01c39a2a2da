/*
 * Throttles the filter's confirm button: the view model confirms and the popup is dismissed, then
 * the click time is stamped.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import kotlin.jvm.internal.Ref

/**
 * lastClickTime is a shared Ref, so every instance built with the same Ref shares one throttle
 * window.
 */
class ThrottledConfirmAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val filter: DepositFilter
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Equivalent to now >= last + time. With time=500 and last=1000, a click at 1400 is
        // ignored and a click at 1500 runs.
        if (now - time >= lastClickTime.element) {
            filter.filterViewModel.onFilterConfirm()
            filter.filterView.dismiss()
            lastClickTime.element = now
        }
    }
}
