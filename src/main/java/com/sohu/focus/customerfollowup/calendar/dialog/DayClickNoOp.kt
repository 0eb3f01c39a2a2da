/*
 * Day-cell click handler with an empty body, for cells needing no action.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * 日期单元格点击回调（不做任何处理）
 */
object DayClickNoOp : () -> Unit {
    override fun invoke() {
    }
}
