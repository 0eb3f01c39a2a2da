/*
 * Dispatches the title-icon click on the dialog's titleMode, read at click time; any value other
 * than 1 or 2 does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState

/**
 * 标题图标的点击回调，按标题模式处理
 */
class TitleModeAction(
    private val dailog: SingleCalendarDailog,
    private val calendarState: CalendarState<DynamicSelectionState>
) : () -> Unit {
    override fun invoke() {
        when (dailog.titleMode) {
            1 -> {
                // 模式1：取消并关闭对话框
                dailog.cancelCallback()
                // The cancel callback runs first, then the dialog is dismissed.
                dailog.dismiss()
            }

            2 -> {
                // 模式2：清空选择
                dailog.clearCallback()
                // The dialog stays open here; the selection is emptied only after clearCallback
                // returns, so that callback can still read the old selection.
                calendarState.selectionState.selection = emptyList()
            }
        }
    }
}
