/*
 * Default month-header button callback; its invoke body is empty.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * 月份标题按钮的默认回调
 */
object MonthHeaderCallback3 : () -> Unit {
    override fun invoke() {
    }
}
