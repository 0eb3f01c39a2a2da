/*
 * Unit tests of DynamicSelectionState in period and single mode, and of monthDays' Monday-first
 * grid, on fixed dates in May 2024.
 */
package com.sohu.focus.customerfollowup.calendar

import com.sohu.focus.customerfollowup.calendar.selection.DataSource
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.selection.SelectionMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/** The calendar's period and single selection, and the weeks it shows. */
class CalendarSelectionTest {
    private val may3 = LocalDate.of(2024, 5, 3)
    private val may10 = LocalDate.of(2024, 5, 10)
    private val may20 = LocalDate.of(2024, 5, 20)

    @Test
    fun periodTakesStartThenEndInOrder() {
        val state = DynamicSelectionState(SelectionMode.Period)
        state.onDateSelected(may10)
        assertEquals(may10, state.selectionPeriod.start)
        assertEquals(DataSource.EMPTY, state.selectionPeriod.end)
        // An end picked before the start swaps into place.
        state.onDateSelected(may3)
        assertEquals(may3, state.selectionPeriod.start)
        assertEquals(may10, state.selectionPeriod.end)
        assertTrue(state.isStart(may3))
        assertTrue(state.isInPeriod(LocalDate.of(2024, 5, 6)))
        // The end day itself does not count as inside the period, while May 6, between the ends,
        // does.
        assertFalse(state.isInPeriod(may10))
        assertFalse(state.isInPeriod(may20))
    }

    @Test
    fun aTapOnAFinishedPeriodStartsANewOne() {
        // The initial days are given out of order and read back sorted.
        val state = DynamicSelectionState(SelectionMode.Period, listOf(may20, may3))
        assertEquals(listOf(may3, may20), state.selection)
        // With both ends set, the next tap drops them and becomes the only selected day, the start
        // of a new period.
        state.onDateSelected(may10)
        assertEquals(listOf(may10), state.selection)
        state.removeSelectedDate()
        assertTrue(state.selection.isEmpty())
    }

    @Test
    fun singleKeepsOnlyTheLastDay() {
        val state = DynamicSelectionState(SelectionMode.Single, listOf(may3))
        state.onDateSelected(may20)
        assertEquals(listOf(may20), state.selection)
        assertEquals(may20, state.selectedDate)
        // In single mode, May 10 is not reported as in a period.
        assertFalse(state.isInPeriod(may10))
    }

    @Test
    fun monthShowsWholeWeeksFromMonday() {
        // May 1, 2024 is a Wednesday and May 31 a Friday, so the grid runs from Monday Apr 29 to
        // Sunday Jun 2: 2 + 31 + 2 = 35 days, five weeks.
        val weeks = monthDays(YearMonth.of(2024, 5), today = may10)
        assertEquals(5, weeks.size)
        assertEquals(LocalDate.of(2024, 4, 29), weeks.first().first().date)
        assertEquals(LocalDate.of(2024, 6, 2), weeks.last().last().date)
        assertTrue(weeks.all { week -> week.size == 7 && week.first().date.dayOfWeek == DayOfWeek.MONDAY })
        val days = weeks.flatten()
        // The leading Apr 29 belongs to the grid but not to the month.
        assertFalse(days.first().isFromCurrentMonth)
        assertTrue(days.single { it.isCurrentDay }.date == may10)
        assertTrue(days.filter { it.isAfterToday }.all { it.date.isAfter(may10) })
    }
}
