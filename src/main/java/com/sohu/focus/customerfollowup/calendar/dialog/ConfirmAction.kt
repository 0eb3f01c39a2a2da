/*
 * Reads the selection only when clicked, so it reflects the latest choice; the dialog's confirm
 * callback always runs before dismiss.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.util.timeStamp

/**
 * 确认按钮的点击回调：回传第一个选中日期的时间戳（无选择时为 -1）并关闭对话框
 */
class ConfirmAction(
    private val calendarState: CalendarState<DynamicSelectionState>,
    private val dailog: SingleCalendarDailog,

    ) : () -> Unit {
    override fun invoke() {
        // Every selected date is converted but only the first is reported, so selection order
        // decides which.
        val list = calendarState.selectionState.selection.map {
            it.timeStamp()
        }
        if (list.isNotEmpty()) {
            dailog.singleConfirmCallback(list.first())
        } else {
            dailog.singleConfirmCallback(-1L)
        }
        dailog.dismiss()
    }
}
