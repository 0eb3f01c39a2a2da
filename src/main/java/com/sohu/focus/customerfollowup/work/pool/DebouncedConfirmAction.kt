/*
 * Runs filter confirmation and closes the panel, ignoring clicks that arrive within `time` ms of
 * the last accepted one.
 */
package com.sohu.focus.customerfollowup.work.pool

import kotlin.jvm.internal.Ref

/**
 * 确认筛选回调（带防抖）—— 防止快速重复点击
 */
class DebouncedConfirmAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val filter: ClientPoolFilter
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        // With time 500 and last accepted 1000, a click at 1300 is ignored and one at 1500 runs;
        // the timestamp updates only when accepted.
        if (current - time >= lastClickTime.element) {
            filter.filterViewModel.onFilterConfirm()
            filter.filterView.dismiss()
            lastClickTime.element = current
        }
    }
}
