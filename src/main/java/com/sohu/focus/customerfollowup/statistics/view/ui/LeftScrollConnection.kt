/*
 * Replays each pre-scroll of the left list on the right LazyListState in a launched coroutine,
 * clearing the right list's enable flag first.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 左侧列表滚动联动
 */
class LeftScrollConnection(
    private val coroutineScope: CoroutineScope,
    private val rightState: LazyListState,
    private val rightEnableState: MutableState<Boolean>
) :
    NestedScrollConnection {
    //pre-scroll先于child
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        // scrollBy suspends, so the right list moves only after this call has returned.
        coroutineScope.launch {
            rightEnableState.value = false
            rightState.scrollBy(-dy)
        }
        // Consuming zero leaves the whole delta to the left list itself, so both lists move.
        return Offset.Zero
    }
}
