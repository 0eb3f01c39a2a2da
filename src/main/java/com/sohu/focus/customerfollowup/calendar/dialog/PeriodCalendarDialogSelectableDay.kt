/*
 * Composable day renderer: inside a BoxScope it passes each DayState to the dialog's dayContent,
 * together with a callback that sets the shared selectedType to TIME_CUSTOM when it runs.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.calendar.day.DayState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class PeriodCalendarDialogSelectableDay(
    private val dialog: PeriodCalendarDialog,
    private val selectedType: MutableState<EnumUtils.RankTimeType>
) {

    @Composable
    operator fun BoxScope.invoke(state: DayState<DynamicSelectionState>) {
        // A new SelectCustom wrapper is built on each call, but every one of them writes to the
        // same selectedType state.
        dialog.dayContent(state, PeriodCalendarDialogSelectCustom(selectedType))
    }
}
