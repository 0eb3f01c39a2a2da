/*
 * Suspending helper that jumps a lazy list straight to an index without animation.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToSelectedItem(listState: LazyListState, selectIndex: Int) {
    listState.scrollToItem(selectIndex)
}
