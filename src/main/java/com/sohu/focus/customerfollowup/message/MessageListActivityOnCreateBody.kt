package com.sohu.focus.customerfollowup.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Pull-to-refresh wrapper for the message list; refresh state is driven by the view model, not
 * kept locally.
 */
class MessageListActivityOnCreateBody(private val activity: MessageListActivity) {
    // Called as MessageListActivityOnCreateBody(activity)(): a class can't stand in for a composable lambda.
    @Composable
    operator fun invoke() {
        // Collecting the flow here recomposes the body whenever the refreshing flag changes, which
        // keeps the spinner in sync.
        val isRefreshing = activity.viewModel.isRefreshing().collectAsState()
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing.value),
            onRefresh = MessageListActivityOnCreateRefresh(activity),
            indicator = { state, refreshTrigger ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = refreshTrigger,
                    scale = true
                )
            },
            content = { MessageListActivityOnCreateRefreshContent(activity)() }
        )
    }
}
