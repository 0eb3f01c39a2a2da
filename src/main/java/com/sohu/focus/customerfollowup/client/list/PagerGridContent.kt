/*
 * Renders one pager page as a seven-column lazy grid of day cells. It passes the shared selection
 * list, today's date and the current-month refs through MonthGridContent to each DayCellContent.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import kotlin.jvm.internal.Ref

internal class PagerGridContent(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<RangeTimeSelectDialog.CalendarDay>>>,
    private val selectTimeRange: SnapshotStateList<String>,
    private val todayDay: Int,
    private val todayMonth: Int,
    private val todayYear: Int,
    private val currentYear: Ref.ObjectRef<MutableState<Int>>,
    private val currentMonth: Ref.ObjectRef<MutableState<Int>>,
) {

    /**
     * The grid content comes from currentMonthDays rather than from page, so every page shows the
     * days that ref currently holds. The seven fixed columns give one row per week.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // 使用垂直网格布局显示当前月的日期
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            content = MonthGridContent(currentMonthDays, selectTimeRange,todayDay,todayMonth, todayYear, currentYear, currentMonth),
        )
    }
}
