/*
 * Wraps a supplied clear lambda and forwards each invoke to it.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * 月份标题清空按钮的点击回调
 */
class MonthHeaderClear(
    private val onClear: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}
