/*
 * Fills a lazy grid with one DayCellContent item per day, reading the weeks from the shared
 * currentMonthDays ref when the grid content is built.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

internal class MonthGridContent(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<RangeTimeSelectDialog.CalendarDay>>>,
    private val selectTimeRange: SnapshotStateList<String>,
    private val todayDay: Int,
    private val todayMonth: Int,
    private val todayYear: Int,
    private val currentYear: Ref.ObjectRef<MutableState<Int>>,
    private val currentMonth: Ref.ObjectRef<MutableState<Int>>,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        val days = currentMonthDays.element
        // Weeks are flattened in order, so each week needs exactly seven days for its days to line
        // up with the seven-column grid.
        days.forEach { week ->
            week.forEach { day ->
                lazyGridScope.item {
                    DayCellContent(
                        selectTimeRange, day, todayDay, todayMonth, todayYear, currentYear, currentMonth
                    )(this)
                }
            }
        }
    }
}
