/*
 * Lays out the trace list as a LazyColumn filling a top-start Column, with the items supplied by
 * ClientTraceListContent from the total count and UI state. The caller owns the LazyListState,
 * which drives both scrolling and the fling behaviour, so the scroll position stays as long as the
 * caller keeps the same state.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.widget.behavior.listFlingBehavior

internal class TraceListColumnContent(
    private val state: LazyListState,
    private val totalCount: State<Int?>,
    private val mainUiState: State<MainUiState<TraceListData>?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke(
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list fills all available width and height, and its flingBehavior is built from
            // the same state it scrolls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                state = state,
                flingBehavior = listFlingBehavior(state),
                content = { ClientTraceListContent(totalCount, mainUiState) }
            )
        }
    }

}
