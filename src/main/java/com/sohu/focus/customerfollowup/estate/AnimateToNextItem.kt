/*
 * Scrolls the list to one item past its first visible item when the swipe state reports a
 * finishing animation that is not a refresh.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyListState

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState

private suspend fun animateToNextItem(refreshState: SmartSwipeRefreshState, state: LazyListState) {
    val animateFinishing = refreshState.smartSwipeRefreshAnimateFinishing
    if (animateFinishing.isFinishing) {
        if (!refreshState.smartSwipeRefreshAnimateFinishing.isRefresh) {
            state.animateScrollToItem(state.firstVisibleItemIndex + 1)
        }
    }
}
