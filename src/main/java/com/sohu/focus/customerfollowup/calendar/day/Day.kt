package com.sohu.focus.customerfollowup.calendar.day

import com.sohu.focus.customerfollowup.calendar.selection.SelectionState
import java.time.LocalDate

/** One cell of the month grid. */
interface Day {
    val date: LocalDate
    val isCurrentDay: Boolean
    /**
     * False for the neighbouring months' days that fill the first and last rows.
     */
    val isFromCurrentMonth: Boolean
    val isAfterToday: Boolean
}

/** A day together with the calendar's selection, for drawing its cell. */
class DayState<T : SelectionState>(day: Day, val selectionState: T) : Day by day
