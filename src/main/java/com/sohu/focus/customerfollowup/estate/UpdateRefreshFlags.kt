/*
 * Copies the latest UI state onto the swipe-refresh control's refresh and load-more flags: true
 * becomes SUCCESS, false becomes ERROR, and null becomes IDLE.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

internal suspend fun updateRefreshFlags(
    mainUiState: State<MainUiState<EstateDetail>?>,
    refreshState: SmartSwipeRefreshState
) {
    // A null state leaves both flags unchanged.
    mainUiState.value?.let {

        // While loading, both flags keep their current values, so a result is only shown after
        // loading has ended.
        if (!it.isLoading) {
            when (it.refreshSuccess) {
                true -> {
                    refreshState.refreshFlag = SmartSwipeStateFlag.SUCCESS
                }
                false -> {
                    refreshState.refreshFlag = SmartSwipeStateFlag.ERROR
                }
                else -> {
                    refreshState.refreshFlag = SmartSwipeStateFlag.IDLE
                }
            }
            // The load-more flag is set separately from the refresh flag, so the two can hold
            // different values.
            when (it.loadMoreSuccess) {
                true -> {
                    refreshState.loadMoreFlag = SmartSwipeStateFlag.SUCCESS
                }
                false -> {
                    refreshState.loadMoreFlag = SmartSwipeStateFlag.ERROR
                }
                else -> {
                    refreshState.loadMoreFlag = SmartSwipeStateFlag.IDLE
                }
            }
        }
    }
}
