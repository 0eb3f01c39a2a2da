/*
 * Moves the shared MonthState to the same month one year earlier by reassigning currentMonth
 * through YearMonth.minusYears.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.month.MonthState

internal class PeriodCalendarDialogPreviousYear(
    private val monthState: MonthState
) : () -> Unit {
    override fun invoke() {
        monthState.currentMonth = monthState.currentMonth.minusYears(1)
    }

}
