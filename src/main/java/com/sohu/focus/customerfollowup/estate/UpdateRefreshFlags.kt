package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

private suspend fun updateRefreshFlags(
    mainUiState: State<MainUiState<EstateDetail>?>,
    refreshState: SmartSwipeRefreshState
) {
    // Null state means nothing has loaded yet, so both flags keep their current values.
    mainUiState.value?.let {

        // Flags change only after loading ends, so the indicator never shows a result mid-request.
        if (!it.isLoading) {
            // The nullable Boolean maps to three states: true gives SUCCESS, false gives ERROR,
            // and null (no refresh attempted) resets to IDLE.
            when (it.refreshSuccess) {
                true -> {
                    refreshState.setRefreshFlag(SmartSwipeStateFlag.SUCCESS)
                }
                false -> {
                    refreshState.setRefreshFlag(SmartSwipeStateFlag.ERROR)
                }
                else -> {
                    refreshState.setRefreshFlag(SmartSwipeStateFlag.IDLE)
                }
            }
            // Load-more follows the same three-way mapping independently, so one state can carry
            // both outcomes.
            when (it.loadMoreSuccess) {
                true -> {
                    refreshState.setLoadMoreFlag(SmartSwipeStateFlag.SUCCESS)
                }
                false -> {
                    refreshState.setLoadMoreFlag(SmartSwipeStateFlag.ERROR)
                }
                else -> {
                    refreshState.setLoadMoreFlag(SmartSwipeStateFlag.IDLE)
                }
            }
        }
    }
}
