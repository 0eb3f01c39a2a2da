/*
 * Compose pieces for a month calendar with day selection. CalendarState pairs the shown month with
 * a selection, and rememberSelectableCalendarState keeps one across recompositions. monthDays lays
 * the month out as Monday-first weeks. SelectableCalendar draws the headers and a grid whose cells
 * receive their day along with the shared selection, and changing currentMonth redraws the grid on
 * the next composition.
 */
package com.sohu.focus.customerfollowup.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.sohu.focus.customerfollowup.calendar.day.DayState
import com.sohu.focus.customerfollowup.calendar.month.MonthState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.selection.SelectionMode
import com.sohu.focus.customerfollowup.calendar.selection.SelectionState
import io.github.taltevio.composecalendar.day.WeekDay
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/** The month shown and the days selected. */
@Stable
class CalendarState<T : SelectionState>(val monthState: MonthState, val selectionState: T)

/**
 * remember has no keys, so the first arguments win: later changes to them do not reset the state.
 */
@Composable
fun rememberSelectableCalendarState(
    initialMonth: YearMonth = YearMonth.now(),
    selectionMode: SelectionMode = SelectionMode.Single,
    initialSelection: List<LocalDate> = emptyList(),
): CalendarState<DynamicSelectionState> = remember {
    CalendarState(MonthState(initialMonth), DynamicSelectionState(selectionMode, initialSelection))
}

/** Days of the week from Monday. */
val weekDays: List<DayOfWeek> = DayOfWeek.values().toList()

/**
 * The days shown for [month]: whole weeks from Monday, so the first and last rows may hold days
 * of the neighbouring months.
 */
fun monthDays(month: YearMonth, today: LocalDate = LocalDate.now()): List<List<WeekDay>> {
    // start steps back to the Monday of the first day's week: a month that begins on a Wednesday
    // (value 3) starts 2 days earlier.
    val first = month.atDay(1)
    val start = first.minusDays((first.dayOfWeek.value - DayOfWeek.MONDAY.value).toLong())
    val last = month.atEndOfMonth()
    // end steps forward to the Sunday of the last day's week; a month ending on a Sunday adds 0
    // days.
    val end = last.plusDays((DayOfWeek.SUNDAY.value - last.dayOfWeek.value).toLong())
    // The days from start to end inclusive are always whole weeks, so chunked(7) gives full rows:
    // a 31-day month from a Friday to a Sunday gives 4 leading days plus 31, which is 35 days in
    // five rows.
    return generateSequence(start) { it.plusDays(1) }
        .takeWhile { !it.isAfter(end) }
        .map {
            // isCurrentDay and isAfterToday compare with the today argument, which defaults to the
            // date at the time of the call.
            WeekDay(
                date = it,
                isCurrentDay = it == today,
                isFromCurrentMonth = YearMonth.from(it) == month,
                isAfterToday = it.isAfter(today)
            )
        }
        .chunked(7)
        .toList()
}

/**
 * A month calendar: [monthHeader], then [weekHeader] with the days of the week, then the month's
 * weeks, each day drawn by [dayContent].
 */
@Composable
fun <T : SelectionState> SelectableCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState<T>,
    dayContent: @Composable BoxScope.(DayState<T>) -> Unit,
    monthHeader: @Composable ColumnScope.(MonthState) -> Unit = {},
    weekHeader: @Composable (List<DayOfWeek>) -> Unit = {},
) {
    Column(modifier = modifier) {
        monthHeader(state.monthState)
        weekHeader(weekDays)
        // The weeks are recomputed on each composition from the current month.
        monthDays(state.monthState.currentMonth).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    Box(modifier = Modifier.weight(1f)) {
                        // Every cell gets its own day wrapped with the same selection state
                        // object.
                        dayContent(DayState(day, state.selectionState))
                    }
                }
            }
        }
    }
}
