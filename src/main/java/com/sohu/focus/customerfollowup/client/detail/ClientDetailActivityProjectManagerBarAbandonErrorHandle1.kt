/*
 * Error-path handler for the abandon action: it releases the click guard, then reloads the client
 * detail and trace list for the current clientId and increments the refresh counter.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.MutableState

internal class ClientDetailActivityProjectManagerBarAbandonErrorHandle1(
    private val activity: ClientDetailActivity,
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        canClick.value = true
                // 更新客户详情
                activity.viewModel.getClientDetail(activity.viewModel.clientId)
                activity.traceViewModel.getTraceListData(activity.viewModel.clientId)
                // The increment is posted, so observers see the new value on a later main-thread
                // pass.
                activity.viewModel.refresh.postValue(activity.viewModel.refresh.value?.plus(1))
    }
}
