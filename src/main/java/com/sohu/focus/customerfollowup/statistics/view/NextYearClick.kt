/*
 * Moves the shown year forward one while keeping the month, then rebuilds the day grid from the
 * updated states.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class NextYearClick(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<StatisticTimeSelectDialog.CalendarDay>>>,
    private val dialog: StatisticTimeSelectDialog,
    private val currentYear: MutableState<Int>,
    private val currentMonth: MutableState<Int>
) : () -> Unit {
    override fun invoke() {

        currentYear.value = currentYear.value + 1

        // Replaces slot 0, so the list must already hold an element, because setting index 0 of an
        // empty list throws.
        currentMonthDays.element[0] =
            dialog.fillMonthDays(currentYear.value, currentMonth.value)
    }
}
