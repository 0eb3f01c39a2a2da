/*
 * Forwards a tag click, with the selection list and tapped index, to the view model's
 * clickListItem.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 列表项点击处理器 —— 处理标签选中状态的变更
 */
class ListItemClickHandler(private val filter: ClientPoolFilter) :
    Function2<SnapshotStateList<Int>, Int, Unit> {
    override fun invoke(stateList: SnapshotStateList<Int>, index: Int) {
        filter.filterViewModel.clickListItem(stateList, index)
    }
}
