/*
 * Renders a client's call list as one scrolling column: a count header, one row per loaded call,
 * and a placeholder when the count is not positive. The class keeps the scroll state, count, UI
 * state, view model and slide map, and invoke() hands them to the header and row composables.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.CallListData

import kotlin.jvm.internal.Ref

class ClientCallListPageLazyColumn(
    private val state: LazyListState,
    private val totalCount: State<Int>,
    private val mainUiState: State<MainUiState<CallListData>>,
    private val vm: ClientDetailVM,
    private val slideValue: Ref.ObjectRef<SnapshotStateMap<String,Float>>
) {
    /**
     * Declaring invoke as an operator lets callers use an instance like a composable function
     * call.
     */
    @Composable
    operator fun invoke() {
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            state = state,
            content = {
                if (totalCount.value > 0) {
                    // The header and the placeholder both test the same count, so only one
                    // appears: a count of 3 shows the header, and 0 shows the placeholder.
                    item { ClientCallListHeader(totalCount) }
                }
                mainUiState?.value?.data?.let { data ->
                    items(
                        count = data.size,
                        contentType = { index -> ClientCallListContentType(data, index) },
                    ) { index -> ClientCallListItem(data, vm, slideValue, index) }
                }
                // Empty placeholder when there are no calls
                if (totalCount.value <= 0) {
                    // This item is added after any call rows, so it sits at the end of the list.
                    item { ClientCallListEmptyState() }
                }
            },
        )
    }
}
