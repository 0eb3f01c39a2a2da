/*
 * Nudges the list forward by one item while a load-more finishing animation, not a refresh one, is
 * playing.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.lazy.LazyListState

import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState

/**
 * 加载更多的结束动画播放时，自动滚动到下一项
 *
 * @param refreshState 刷新状态
 * @param state 列表状态
 */
internal suspend fun scrollToNextItemWhenRefreshFinishes(
  refreshState: SmartSwipeRefreshState,
  state: LazyListState
) {
  if (refreshState.smartSwipeRefreshAnimateFinishing.isFinishing && !refreshState.smartSwipeRefreshAnimateFinishing.isRefresh) {
    // Suspends until the scroll animation ends; e.g. a first visible index of 3 scrolls to item 4.
    state.animateScrollToItem(state.firstVisibleItemIndex + 1)
  }
}
