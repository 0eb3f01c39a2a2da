/*
 * Holds the displayed month as Compose state, so each step by a month or a year recomposes
 * whatever reads currentMonth.
 */
package com.sohu.focus.customerfollowup.calendar.month

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.YearMonth

/** The month the calendar shows. */
@Stable
class MonthState(initialMonth: YearMonth = YearMonth.now()) {
    var currentMonth: YearMonth by mutableStateOf(initialMonth)

    fun previousMonth() {
        // YearMonth arithmetic rolls the year: one month before January is December of the
        // previous year.
        currentMonth = currentMonth.minusMonths(1)
    }

    fun nextMonth() {
        currentMonth = currentMonth.plusMonths(1)
    }

    fun previousYear() {
        // Year steps keep the month and change only the year.
        currentMonth = currentMonth.minusYears(1)
    }

    fun nextYear() {
        currentMonth = currentMonth.plusYears(1)
    }

    /** One month back. */
    fun stateBack() = previousMonth()

    /** One month on. */
    fun stateForward() = nextMonth()
}
