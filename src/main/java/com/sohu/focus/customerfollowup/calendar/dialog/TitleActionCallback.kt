/*
 * Handles the title bar's left action according to the dialog's titleMode.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState

/**
 * 标题栏取消/清空点击事件
 */
class TitleActionCallback(private val dialog: PeriodCalendarDialog,
                          private val calendarState: CalendarState<DynamicSelectionState>) :
    () -> Unit {
    override fun invoke() {
        // Mode 1 cancels: cancelCallback runs and then the dialog is dismissed. Mode 2 clears:
        // clearCallback runs and the selection is emptied, while the dialog stays open. Any other
        // mode does nothing.
        when (dialog.titleMode) {
            1 -> {
                dialog.cancelCallback.invoke()
                dialog.dismiss()
            }
            2 -> {
                dialog.clearCallback.invoke()
                calendarState.selectionState.selection = emptyList()
            }
        }
    }
}
