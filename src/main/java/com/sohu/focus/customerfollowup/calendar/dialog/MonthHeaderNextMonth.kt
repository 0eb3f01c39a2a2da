/*
 * Moves the shared currentMonth forward one month; plusMonths rolls December over to January of
 * the next year.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.month.MonthState

/**
 * 月份标题下一月按钮的点击回调
 */
class MonthHeaderNextMonth(
    private val monthState: MonthState
) : () -> Unit {
    override fun invoke() {
        monthState.currentMonth = monthState.currentMonth.plusMonths(1)
    }
}
