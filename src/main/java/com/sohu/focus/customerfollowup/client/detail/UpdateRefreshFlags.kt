/*
 * Copies the results of the latest refresh and load-more from the UI state onto the swipe-refresh
 * state. Nothing changes while the state value is null or still loading, so the flags keep their
 * old values until loading ends.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeRefreshState
import com.sohu.focus.customerfollowup.widget.smartrefresh.SmartSwipeStateFlag

fun updateRefreshFlags(
    mainUiState: State<MainUiState<SubscriptionListData>?>,
    refreshState: SmartSwipeRefreshState,
) {
    with(mainUiState.value ?: return) {
        if (isLoading) return
        refreshState.run {

            // Maps true to SUCCESS and false to ERROR. Null maps to IDLE.
            fun getFlag(success: Boolean?): SmartSwipeStateFlag {
                return when (success) {
                    true -> SmartSwipeStateFlag.SUCCESS
                    false -> SmartSwipeStateFlag.ERROR
                    else -> SmartSwipeStateFlag.IDLE
                }
            }

            // Both flags are written on every call, so a null loadMoreSuccess resets loadMoreFlag
            // to IDLE.
            refreshFlag = getFlag( refreshSuccess )
            loadMoreFlag = getFlag( loadMoreSuccess )
        }
    }
}
