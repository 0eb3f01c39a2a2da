/*
 * Points the calendar at a month taken from the dialog's defaultTime list by reassigning
 * calendarState.monthState.currentMonth; an empty list leaves the displayed month unchanged.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.util.localDate

import java.time.YearMonth

internal class PeriodCalendarDialogDefaultMonth(
    private val dialog: PeriodCalendarDialog,
    private val calendarState: CalendarState<DynamicSelectionState>
) {
    // Shows the month of the first default time, if any
    suspend operator fun invoke() {
        if (dialog.defaultTime.isNotEmpty()) {
            // Only element 0 is read; it goes through toLong and then the localDate extension to
            // become a LocalDate.
            val date = dialog.defaultTime[0].toLong().localDate()
            // Only year and month are kept and the day is dropped, so day 15 of month 3 in year Y
            // becomes YearMonth Y-03.
            calendarState.monthState.currentMonth = YearMonth.of(date.year, date.month)
        }
    }
}
