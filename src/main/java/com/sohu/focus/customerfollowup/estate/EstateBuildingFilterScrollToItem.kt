/*
 * Animates the list to position index * 2, so index 3 scrolls to item 6.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyListState

/**
 * 滚动到指定位置的条目
 */
suspend fun scrollToEstateItem(listState: LazyListState, index:Int) {
    listState.animateScrollToItem(index * 2)
}
