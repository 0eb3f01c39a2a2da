/*
 * Fills a lazy column from the subscription list in the UI state, adding one CustomItem per entry.
 * A single placeholder row is added instead when the list is null or empty. Both branches read
 * mainUiState.value, so the rows follow each state change.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.SubscriptionListData

private class ClientSubscriptionListLazyContent(
    private val mainUiState: State<MainUiState<SubscriptionListData>>,
    private val vm: ClientDetailVM,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // 有订单展示订单
        mainUiState.value?.data?.let {
            // The last argument is true only for the final index; with 3 items, only index 2 gets
            // true.
            lazyColumn.items(
                count = it.size,
            ) { index ->
                CustomItem(it[index], vm, index == it.size - 1)
            }
        }
        // 没有订单数据时，展示一个兜底空数据
        if (mainUiState.value?.data.orEmpty().isEmpty()) {
            // A null list skips the items block above but still reaches this placeholder.
            lazyColumn.item {
                ClientSubscriptionListPageNone()
            }
        }
    }
}
