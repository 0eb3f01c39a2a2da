/*
 * When a finished swipe animation was not a refresh, animates the list one item past its first
 * visible item.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.lazy.LazyListState

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState

private suspend fun CancelAssignListContent(refreshState: SmartSwipeRefreshState, scrollState: LazyListState) {
    if (refreshState.smartSwipeRefreshAnimateFinishing.isFinishing) {
        if (!refreshState.smartSwipeRefreshAnimateFinishing.isRefresh) {
            // For example, a first visible index of 4 scrolls to item 5.
            scrollState.animateScrollToItem(scrollState.firstVisibleItemIndex + 1)
        }
    }
}
