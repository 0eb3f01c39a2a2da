/*
 * Steps the shared MonthState back one month by reassigning currentMonth; YearMonth.minusMonths
 * moves from January to December of the previous year.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.month.MonthState

internal class PeriodCalendarDialogPreviousMonth(
    private val monthState: MonthState
) :
    () -> Unit {
    override fun invoke() {
        monthState.currentMonth = monthState.currentMonth.minusMonths(1)
    }
}
