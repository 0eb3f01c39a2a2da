/*
 * Another empty () -> Unit singleton; invoking it changes no state.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * 日期单元格默认的点击回调
 */
object DayContentNoOp : () -> Unit {
    override fun invoke() {
        // 默认不做任何处理
    }
}
