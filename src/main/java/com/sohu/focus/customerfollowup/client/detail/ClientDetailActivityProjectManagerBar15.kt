/*
 * After clicks are re-enabled, refreshes the screen by reloading the client detail and trace list
 * for viewModel.clientId and incrementing the refresh counter.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.MutableState

internal class ClientDetailActivityProjectManagerBar15(
    private val activity: ClientDetailActivity,
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        canClick.value = true
                            // 刷新数据
                            activity.viewModel.getClientDetail(activity.viewModel.clientId)
                            activity.traceViewModel.getTraceListData(activity.viewModel.clientId)
                            // For example, a refresh value of 3 posts 4, but a null value posts
                            // null rather than starting a count.
                            activity.viewModel.refresh.postValue(activity.viewModel.refresh.value?.plus(1))
    }
}
