/*
 * Forwards a tap inside a grouped filter section to clickMapListItem, passing the
 * group-to-selection map, group id and item index unchanged.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 映射列表项点击处理器 —— 处理分组筛选中标签的选中状态变更
 */
class MapListItemClickHandler(private val filter: ClientPoolFilter) :
    Function3<SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int, Unit> {
    override fun invoke(map: SnapshotStateMap<Int, SnapshotStateList<Int>>, groupId: Int, itemIndex: Int) {
        filter.filterViewModel.clickMapListItem(map, groupId, itemIndex)
    }
}
