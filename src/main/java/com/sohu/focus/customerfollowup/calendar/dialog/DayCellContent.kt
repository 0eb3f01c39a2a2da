/*
 * Adapts the dialog's dayContent renderer to the four-argument function shape used for each day
 * cell.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

import com.sohu.focus.customerfollowup.calendar.day.DayState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState

/**
 * 单日历日期单元格内容（委托给对话框）
 */
class DayCellContent(private val dailog: SingleCalendarDailog): (BoxScope, DayState<DynamicSelectionState>, Composer, Int) -> Unit {
    override fun invoke(
        selectableCalendar: BoxScope,
        state: DayState<DynamicSelectionState>,
        composer: Composer,
        changed: Int
    ) {
        // Only the DayState and Composer are forwarded; BoxScope and the changed bits are dropped,
        // and DayClickNoOp is passed as the click argument.
        dailog.dayContent(state, DayClickNoOp, composer)
    }
}
