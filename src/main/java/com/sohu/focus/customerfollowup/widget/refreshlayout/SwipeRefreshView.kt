/*
 * Wraps a caller-supplied lazy list in SwipeRefreshLayout and gives the layout and the LazyColumn
 * one shared LazyListState. The refresh and load-more callbacks are passed through, with onRefresh
 * wrapped so the layout always receives the same lambda.
 */
package com.sohu.focus.customerfollowup.widget.refreshlayout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import com.sohu.focus.customerfollowup.widget.behavior.listFlingBehavior

@Composable
fun SwipeRefreshView(canRefresh: Boolean = true,
                     canLoadMore: Boolean = true,
                     onRefresh: () -> Unit = {},
                     onLoadMore: () -> Unit = {},
                     items: LazyListScope.() -> Unit) {
    // One state object feeds the layout, the list and the fling behavior, so all three agree on
    // the scroll position.
    val scaffoldState = rememberLazyListState()
    val currentRefreshState = remember { mutableStateOf(false) }
    val currentOnRefresh = rememberUpdatedState(onRefresh)
    // Remembered once, this lambda reads currentOnRefresh when it is called, so a newer onRefresh
    // from recomposition runs without the layout getting a new lambda.
    val onRefreshSetState: () -> Unit = remember(currentRefreshState) { { currentOnRefresh.value() } }
    com.sohu.focus.customerfollowup.widget.refreshlayout.SwipeRefreshLayout(
            refreshing = currentRefreshState.value,
            state = scaffoldState,
            onRefresh = onRefreshSetState,
            onLoadMore = onLoadMore,
            canLoadMore = canLoadMore,
            indicator = { }) {
        Column {
            // Fills the space the layout gives it.
            LazyColumn(Modifier.fillMaxWidth().fillMaxHeight(),
                    state = scaffoldState,
                    flingBehavior = listFlingBehavior(scaffoldState),
                    content = { items() })
        }
    }

}
