/*
 * Copies the finished load results from the ui state into the swipe-refresh state's refresh and
 * load-more flags.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.TraceListData
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

suspend fun syncSwipeRefreshFlags(
    mainUiState: State<MainUiState<TraceListData>?>,
    traceSwipeRefreshState: SmartSwipeRefreshState
) {
    val uiState = mainUiState.value
    // The flags are left unchanged while loading or when the state is null.
    if (uiState?.isLoading == false) {
        // true maps to SUCCESS, false to ERROR, and null to IDLE; load-more below maps the same
        // way.
        traceSwipeRefreshState.refreshFlag = when (uiState.refreshSuccess) {
            true -> SmartSwipeStateFlag.SUCCESS
            false -> SmartSwipeStateFlag.ERROR
            else -> SmartSwipeStateFlag.IDLE
        }

        traceSwipeRefreshState.loadMoreFlag = when (uiState.loadMoreSuccess) {
            true -> SmartSwipeStateFlag.SUCCESS
            false -> SmartSwipeStateFlag.ERROR
            else -> SmartSwipeStateFlag.IDLE
        }
    }
}
