/*
 * Stores one date and its current-day, current-month and after-today flags exactly as passed, as a
 * Day.
 */
package io.github.taltevio.composecalendar.day

import com.sohu.focus.customerfollowup.calendar.day.Day
import java.time.LocalDate

class WeekDay(
    override val date: LocalDate,
    override val isCurrentDay: Boolean,
    override val isFromCurrentMonth: Boolean,
    override val isAfterToday: Boolean
) : Day
