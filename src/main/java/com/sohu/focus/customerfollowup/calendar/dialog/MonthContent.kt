/*
 * Adapts the dialog's monthHeader to the month-content function shape, wiring a TitleModeAction
 * and a ConfirmAction that share one calendarState.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.month.MonthState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState

/**
 * 单日历的月份标题内容（委托给对话框）
 */
class MonthContent(
    private val dailog: SingleCalendarDailog,
    private val calendarState: CalendarState<DynamicSelectionState>
) : (ColumnScope, MonthState, Composer, Int) -> Unit {
    override fun invoke(
        selectableCalendar: ColumnScope,
        monthState: MonthState,
        composer: Composer,
        changed: Int
    ) {
        // Fresh action objects are built on every invocation; ColumnScope and the changed flags
        // are not passed on, and composer is given by name.
        dailog.monthHeader(
            monthState,
            TitleModeAction(dailog, calendarState),
            ConfirmAction(calendarState, dailog),
            composer = composer
        )
    }
}
