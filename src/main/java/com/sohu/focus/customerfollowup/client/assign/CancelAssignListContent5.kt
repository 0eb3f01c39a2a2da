/*
 * Copies the UI state's nullable pull-to-refresh and load-more results into the swipe-refresh
 * widget's flags once loading has ended.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

private fun CancelAssignListContent(
    mainUiState: State<MainUiState<ClientDetail>?>,
    refreshState: SmartSwipeRefreshState
) {
    mainUiState.value?.apply {
        // While loading, both flags keep their earlier values, so indicators are not reset in the
        // middle of a request.
        if (!isLoading) {
            // 下拉刷新回调
            refreshState.refreshFlag = when (refreshSuccess) {
                true -> SmartSwipeStateFlag.SUCCESS
                false -> SmartSwipeStateFlag.ERROR
                // A null result returns the indicator to idle rather than marking success or
                // error.
                null -> SmartSwipeStateFlag.IDLE
            }
            // 上拉加载回调
            refreshState.loadMoreFlag = when (loadMoreSuccess) {
                true -> SmartSwipeStateFlag.SUCCESS
                false -> SmartSwipeStateFlag.ERROR
                null -> SmartSwipeStateFlag.IDLE
            }
        }
    }
}
