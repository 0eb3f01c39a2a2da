/*
 * Moves the shown month forward one, carrying into the next year, and rebuilds the day grid in the
 * shared list's first slot.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class NextMonthClick(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<StatisticTimeSelectDialog.CalendarDay>>>,
    private val dialog: StatisticTimeSelectDialog,
    private val currentMonth: MutableState<Int>,
    private val currentYear: MutableState<Int>
) : () -> Unit {
    override fun invoke() {

        // Months run 0 to 11. From 11 this gives 12, which the check below turns into month 0 of
        // the next year.
        currentMonth.value = currentMonth.value + 1
        //处理跨年
        if (currentMonth.value == 12) {
            currentYear.value = currentYear.value + 1
            currentMonth.value = 0
        }
        currentMonthDays.element[0] =
            dialog.fillMonthDays(currentYear.value, currentMonth.value)
    }
}
