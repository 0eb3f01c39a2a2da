/*
 * Moves the shown month back one, carrying into the previous year, and rebuilds the day grid in
 * the shared list's first slot.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class PreviousMonthClick(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<StatisticTimeSelectDialog.CalendarDay>>>,
    private val dialog: StatisticTimeSelectDialog,
    private val currentMonth: MutableState<Int>,
    private val currentYear: MutableState<Int>
) : () -> Unit {
    override fun invoke() {

        // From month 0 this gives -1, which the check below turns into month 11 of the previous
        // year.
        currentMonth.value = currentMonth.value - 1
        //处理跨年
        if (currentMonth.value == -1) {
            currentYear.value = currentYear.value - 1
            currentMonth.value = 11
        }
        currentMonthDays.element[0] =
            dialog.fillMonthDays(currentYear.value, currentMonth.value)
    }
}
