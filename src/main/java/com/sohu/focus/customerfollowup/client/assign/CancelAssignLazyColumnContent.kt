/*
 * Emits one lazy-column row per client in the UI state's data and switches the loading indicator
 * off once data is present.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.client.detail.viewmodel.MainUiState
import com.sohu.focus.customerfollowup.data.ClientDetail

internal class CancelAssignLazyColumnContent(
    private val mainUiState: State<MainUiState<ClientDetail>?>,
    private val onLoadChange : (isLoading: Boolean) -> Unit,
    private val activity: CancelAssignActivity,
    private val isSelected: (Int) -> Boolean,
    private val onItemSelectChange: (Int, ClientDetail) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // An absent or empty list emits no rows and leaves the loading callback untouched.
        mainUiState.value?.data?.takeIf { it.isNotEmpty() }?.let { listData ->
            // 停止加载动画
            onLoadChange(false)
            // Keys are null, so rows are identified by position, and the count reads the state
            // again rather than using listData.
            lazyColumn.items(
                count = mainUiState.value?.data!!.size,
                key = null,
                contentType = { index ->
                    listData[index]
                    null
                },
            ) { index ->
                // 获取当前的数据
                (listData[index])?.let { // 组合Item组件
                    // A null entry still takes a row slot but renders nothing.
                    activity.ClientDetailItem(index, it, isSelected, onItemSelectChange)
                }
            }


        }
    }
}
