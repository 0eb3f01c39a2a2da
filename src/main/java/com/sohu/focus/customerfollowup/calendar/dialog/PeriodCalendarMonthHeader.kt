/*
 * Builds the month header of the period calendar dialog. It hands the dialog the month state, the
 * shared selected quick-range type and three callback objects, all bound to the same calendar
 * state, so cancel or clear, confirm and month syncing act on one selection.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.month.MonthState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType

/**
 * 月份头部
 */
@Composable
fun ColumnScope.PeriodCalendarMonthHeader(dialog: PeriodCalendarDialog,
                                           monthState: MonthState,
                                           selectedType: MutableState<RankTimeType>,
                                           calendarState: CalendarState<DynamicSelectionState>) {
    // New callback instances are made on each recomposition, and each holds only the references
    // passed in.
    dialog.monthHeader(
        monthState,
        selectedType,
        TitleActionCallback(dialog, calendarState),
        TitleConfirmCallback(dialog, selectedType, calendarState),
        TitleMonthSyncCallback(selectedType, calendarState)
    )
}
