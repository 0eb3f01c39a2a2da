/*
 * Mirrors the left-side connection: each pre-scroll of the right list is replayed on the left
 * LazyListState in a launched coroutine.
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
 * 右侧列表滚动联动
 */
class RightScrollConnection(
    private val coroutineScope: CoroutineScope,
    private val leftListState: LazyListState,
    private val leftEnableState: MutableState<Boolean>
) :
    NestedScrollConnection {
    //pre-scroll先于child
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val dy = available.y
        coroutineScope.launch {
            // The left list's enable flag is cleared on every pre-scroll, before that list is
            // moved.
            leftEnableState.value = false
            // The delta is negated, so an available.y of 30 becomes scrollBy(-30).
            leftListState.scrollBy(-dy)
        }
        return Offset.Zero
    }
}
