package com.sohu.focus.customerfollowup.widget.refreshlayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.onLoadMore

/**
 * Pull-to-refresh around a lazy list in [state]; [onLoadMore] runs when its last item comes into
 * view while [canLoadMore].
 */
@Composable
fun SwipeRefreshLayout(
    refreshing: Boolean,
    state: LazyListState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit = {},
    canLoadMore: Boolean = true,
    indicator: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The load-more hook is only called while canLoadMore, so toggling it adds or removes that
    // call.
    if (canLoadMore) state.onLoadMore(onLoadMore)
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = refreshing),
        onRefresh = onRefresh,
        indicator = { _, _ -> indicator() },
        content = content
    )
}
