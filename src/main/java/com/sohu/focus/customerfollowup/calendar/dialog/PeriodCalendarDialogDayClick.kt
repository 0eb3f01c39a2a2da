/*
 * Click handler for one calendar day: unless the DayState reports the day as after today, it runs
 * the supplied onDayClick action and then passes its date to the shared DynamicSelectionState.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.day.DayState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState

import java.time.LocalDate

internal class PeriodCalendarDialogDayClick(
    private val state: DayState<DynamicSelectionState>,
    private val onDayClick: () -> Unit,
    private val selectionState: DynamicSelectionState,
    private val date: LocalDate
) : () -> Unit {

    override fun invoke() {
        // Days after today cannot be selected
        if (!state.isAfterToday) {
            // onDayClick runs first, before onDateSelected changes the selection.
            onDayClick()
            selectionState.onDateSelected(date)
        }
    }
}
