/*
 * Moves the shown year back one while keeping the month, then rebuilds the day grid in the shared
 * list's first slot.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class PreviousYearClick(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<StatisticTimeSelectDialog.CalendarDay>>>,
    private val dialog: StatisticTimeSelectDialog,
    private val currentYear: MutableState<Int>,
    private val currentMonth: MutableState<Int>
) : () -> Unit {
    override fun invoke() {

        currentYear.value = currentYear.value - 1
        // Runs after the year changes so the grid is built for the new year.
        currentMonthDays.element[0] =
            dialog.fillMonthDays(currentYear.value, currentMonth.value)
    }

}
