/*
 * Steps the shared MonthState forward one month by reassigning currentMonth; YearMonth.plusMonths
 * rolls from December into January of the next year.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.month.MonthState

internal class PeriodCalendarDialogNextMonth(
    private val monthState: MonthState
) : () -> Unit {
    override fun invoke() {
        monthState.currentMonth = monthState.currentMonth.plusMonths(1)
    }
}
