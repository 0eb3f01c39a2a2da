/*
 * Wraps a supplied confirm lambda and forwards each invoke to it.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * 月份标题确认按钮的点击回调
 */
class MonthHeaderConfirm(
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
