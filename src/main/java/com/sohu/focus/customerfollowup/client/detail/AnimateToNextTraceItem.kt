/*
 * Advances the list by one item once the swipe finish animation ends a load-more, not a refresh.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.lazy.LazyListState

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState

suspend fun animateToNextTraceItem(state: SmartSwipeRefreshState, listState: LazyListState) {
    val finishing = state.smartSwipeRefreshAnimateFinishing.isFinishing
    val finishingWithIsRefresh = state.smartSwipeRefreshAnimateFinishing.isRefresh
    // A finishing refresh scrolls nothing; only a finishing load-more does.
    if (finishing && !finishingWithIsRefresh) {
        // From first visible index 3, this animates to item 4.
        listState.animateScrollToItem(listState.firstVisibleItemIndex + 1)
    }
}
