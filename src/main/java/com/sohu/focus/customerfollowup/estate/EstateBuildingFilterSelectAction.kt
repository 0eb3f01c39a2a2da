/*
 * Click callback that first stores the chosen index through EstateBuildingFilter.setSelectLabel,
 * then launches a scroll of listState to item index * 2. The label update happens synchronously,
 * before any scrolling.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 选中 index：setSelectLabel(index) 并在协程内滚动到对应项。 */
internal class EstateBuildingFilterSelectAction(
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val selectLabelState: MutableState<Int>,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        EstateBuildingFilter.setSelectLabel(selectLabelState, index)
        // Launching is needed because scrolling suspends and invoke cannot; invoke returns before
        // the scroll finishes.
        coroutineScope.launch {
            scrollToBuildingIndex(listState, index)
        }
    }
}
