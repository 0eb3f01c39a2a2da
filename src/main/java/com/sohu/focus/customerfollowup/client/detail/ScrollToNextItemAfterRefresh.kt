/*
 * While the swipe-refresh finishing animation is running and isRefresh is false, animates the list
 * one item past the first visible one, for example from index 0 to 1.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.lazy.LazyListState

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState

suspend fun scrollToNextItemAfterRefresh(
    refreshState: SmartSwipeRefreshState,
    state: LazyListState,
) {
    // In any other state it returns at once without scrolling.
    if (refreshState.smartSwipeRefreshAnimateFinishing.isFinishing &&
        refreshState.smartSwipeRefreshAnimateFinishing.isRefresh.not()
    ) {
        // 下拉刷新结束后，滑动到下一个item，就是第一个订单，而不是隐匿在头部下拉刷新部分
        state.animateScrollToItem(state.firstVisibleItemIndex + 1)
    }
}
