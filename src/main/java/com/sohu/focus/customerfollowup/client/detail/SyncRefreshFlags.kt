/*
 * Copies the refresh and load-more outcomes of a finished load into the swipe-refresh state's
 * flags.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

/**
 * 加载结束后，根据页面状态同步刷新和加载更多的结果标记
 *
 * @param mainUiState 页面状态
 * @param refreshState 刷新状态
 */
internal fun <T> syncRefreshFlags(
  mainUiState: State<MainUiState<T>?>,
  refreshState: SmartSwipeRefreshState
) {
  mainUiState.value?.apply {
    // While loading, or when the state is null, both flags keep their previous values.
    if (!isLoading) {
      // Both nullable results map the same way: true to SUCCESS, false to ERROR and null to IDLE,
      // e.g. a null loadMoreSuccess leaves load-more IDLE.
      refreshState.refreshFlag = when (this.refreshSuccess) {
        true -> SmartSwipeStateFlag.SUCCESS
        false -> SmartSwipeStateFlag.ERROR
        else -> SmartSwipeStateFlag.IDLE
      }
      refreshState.loadMoreFlag = when (this.loadMoreSuccess) {
        true -> SmartSwipeStateFlag.SUCCESS
        false -> SmartSwipeStateFlag.ERROR
        else -> SmartSwipeStateFlag.IDLE
      }
    }
  }
}
