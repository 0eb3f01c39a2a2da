package com.sohu.focus.customerfollowup.calendar.selection

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.LocalDate

enum class SelectionMode {
    /** One day. */
    Single,

    /** A start and an end day, and the days between. */
    Period,
}

interface SelectionState {
    fun isDateSelected(date: LocalDate): Boolean

    fun onDateSelected(date: LocalDate)
}

object DataSource {
    /** Stands for an end of a period that is not chosen yet. */
    val EMPTY: LocalDate = LocalDate.MIN
}

/** First and last day of a period; an unchosen end is [DataSource.EMPTY]. */
data class SelectionPeriod(val start: LocalDate, val end: LocalDate)

/**
 * The selected days. In Single mode a tap selects that day. In Period mode the first tap sets the
 * start, the second the end (the two are put in order); a tap on a finished period starts anew.
 */
@Stable
class DynamicSelectionState(
    selectionMode: SelectionMode,
    selection: List<LocalDate> = emptyList(),
) : SelectionState {

    /**
     * Changing the mode leaves the held selection as it is.
     */
    var selectionMode by mutableStateOf(selectionMode)

    var selection: List<LocalDate> by mutableStateOf(normalize(selectionMode, selection))

    val isPeriod: Boolean get() = selectionMode == SelectionMode.Period

    val selectionPeriod: SelectionPeriod
        get() = SelectionPeriod(
            selection.getOrNull(0) ?: DataSource.EMPTY,
            selection.getOrNull(1) ?: DataSource.EMPTY
        )

    /** The chosen day in Single mode; [DataSource.EMPTY] when none. */
    val selectedDate: LocalDate get() = selection.firstOrNull() ?: DataSource.EMPTY

    override fun isDateSelected(date: LocalDate): Boolean = date in selection

    /**
     * Also true in Single mode, for the chosen day.
     */
    fun isStart(date: LocalDate): Boolean = selection.firstOrNull() == date

    /** Strictly between the start and end of a finished period. */
    fun isInPeriod(date: LocalDate): Boolean {
        if (!isPeriod || selection.size < 2) return false
        // Both ends are excluded, so a one-day period (start equal to end) has no days in between.
        return date.isAfter(selection[0]) && date.isBefore(selection[1])
    }

    override fun onDateSelected(date: LocalDate) {
        selection = when {
            // In Period mode, both the first tap (nothing held) and a tap on a finished period
            // start anew with a single date.
            !isPeriod -> listOf(date)
            // The pair is sorted, so tapping a day before the start makes that day the start.
            // Tapping the start again gives a one-day period.
            selection.size == 1 -> listOf(selection[0], date).sorted()
            else -> listOf(date)
        }
    }

    /** Drops the selection, so the next tap starts a new one. */
    fun removeSelectedDate() {
        selection = emptyList()
    }

    private companion object {
        /**
         * E.g. Period with [10 May, 3 May, 20 May] keeps [3 May, 10 May]. Single keeps only the
         * first date.
         */
        fun normalize(mode: SelectionMode, dates: List<LocalDate>): List<LocalDate> =
            if (mode == SelectionMode.Period) dates.take(2).sorted() else dates.take(1)
    }
}
