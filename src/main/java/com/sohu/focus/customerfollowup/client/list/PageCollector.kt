/*
 * Turns pager page indexes into one-month steps on the dialog: a page higher than the last handled
 * one moves forward, and a lower one moves back, using the month, year and day list held in shared
 * Ref holders.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 页面切换收集器
 */
class PageCollector(
    private val lastPage: MutableState<Int>,
    private val dialog: RangeTimeSelectDialog,
    private val currentMonth: Ref.ObjectRef<MutableState<Int>>,
    private val currentYear: Ref.ObjectRef<MutableState<Int>>,
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<RangeTimeSelectDialog.CalendarDay>>>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value == lastPage.value) return
        if (value > lastPage.value) {
            dialog.increaseMonth(currentMonth.element, currentYear.element, currentMonthDays.element)
        } else {
            dialog.decreaseMonth(currentMonth.element, currentYear.element, currentMonthDays.element)
        }
        // Recorded after stepping, so a jump from page 3 to 5 still moves only one month.
        lastPage.value = value
    }
}
