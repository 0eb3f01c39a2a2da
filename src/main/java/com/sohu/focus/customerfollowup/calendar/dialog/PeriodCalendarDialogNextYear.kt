/*
 * Moves the shared MonthState to the same month one year later by reassigning currentMonth through
 * YearMonth.plusYears.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.month.MonthState

internal class PeriodCalendarDialogNextYear(
    private val monthState: MonthState
) : () -> Unit {
    override fun invoke() {
        monthState.currentMonth = monthState.currentMonth.plusYears(1)
    }
}
