/*
 * Keeps the dialog's month in step with the pager by collecting its current page until the calling
 * coroutine is cancelled.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalPagerApi::class)
suspend fun collectPageChanges(
    pagerState: PagerState,
    lastPage: MutableState<Int>,
    dialog: RangeTimeSelectDialog,
    currentMonth: Ref.ObjectRef<MutableState<Int>>,
    currentYear: Ref.ObjectRef<MutableState<Int>>,
    currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<RangeTimeSelectDialog.CalendarDay>>>
) {
    // snapshotFlow emits only when currentPage differs from its previous value, and a single
    // PageCollector keeps lastPage across all emissions.
    snapshotFlow { pagerState.currentPage }
        .collect(
            PageCollector(
                lastPage, dialog, currentMonth, currentYear, currentMonthDays
            )
        )
}
