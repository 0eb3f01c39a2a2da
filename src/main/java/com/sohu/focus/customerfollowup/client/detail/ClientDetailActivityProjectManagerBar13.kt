/*
 * Releases the click guard, then reloads the client detail and its trace list for the current
 * clientId and bumps the refresh counter.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.MutableState

internal class ClientDetailActivityProjectManagerBar13(
    private val activity: ClientDetailActivity,
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        canClick.value = true
                            // 更新客户详情
                            activity.viewModel.getClientDetail(activity.viewModel.clientId)
                            activity.traceViewModel.getTraceListData(activity.viewModel.clientId)
                            // postValue also works off the main thread; if refresh holds null,
                            // null is posted and the counter stays unset.
                            activity.viewModel.refresh.postValue(activity.viewModel.refresh.value?.plus(1))
    }
}
