/*
 * Suspend helpers that jump lazy lists to matching positions without animation; callers must run
 * them from a coroutine.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyListState

/** 左侧列表滚动到区域项，再将列表滚动到第 areaIndex * 2 项并带 offsetY 偏移。 */
internal suspend fun scrollToAreaAndBuilding(
    leftListState: LazyListState,
    areaIndex: Int,
    listState: LazyListState,
    offsetY: Int,
) {
    leftListState.scrollToItem(areaIndex)
    // The index is doubled, so area 3 maps to item 6, then shifted by offsetY.
    listState.scrollToItem(areaIndex * 2, offsetY)
}

/** 将列表滚动到第 index * 2 项。 */
internal suspend fun scrollToBuildingIndex(listState: LazyListState, index: Int) {
    // Same doubling as above, so index 2 lands on item 4.
    listState.scrollToItem(index * 2)
}
