/*
 * Click callback that stores the chosen indicator index in the shared IntRef and, in a coroutine,
 * scrolls the list to item index*2, e.g. index 3 scrolls to item 6.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.lazy.LazyListState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IndicatorSelectAction(
    private val selectLabel1: Ref.IntRef,
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState
) : () -> Unit {
    override fun invoke() {
        selectLabel1.element = index
        coroutineScope.launch {
            listState.scrollToItem(index*2)
        }
    }

}
