/*
 * Applies and dismisses the client filter with a click throttle kept in a shared Ref.
 */
package com.sohu.focus.customerfollowup.client.list

import kotlin.jvm.internal.Ref

/**
 * 确认筛选并关闭筛选视图。
 *
 * 距上次点击 [lastClickTime] 不足 [time] 毫秒的点击被忽略。
 */
class ConfirmClickAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val clientFilter: ClientFilter
) : () -> Unit {
    override fun invoke() {
        val timeTemp = System.currentTimeMillis()
        // For example, with time 500 and element 1000, a click at 1400 is ignored and a click at
        // 1500 is accepted.
        if (timeTemp - time >= lastClickTime.element) {
            clientFilter.filterViewModel.onFilterConfirm()
            clientFilter.filterView.dismiss()
            // The timestamp is updated only on accepted clicks, so ignored clicks do not extend
            // the window.
            lastClickTime.element = timeTemp
        }
    }
}
