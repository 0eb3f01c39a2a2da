/*
 * Forwards a time option tap to clickTimeItem with the same map and key, exactly like
 * TimeItemClickHandler.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 时间选择项点击处理器 —— 处理时间选择状态的变更
 */
class TimeItemSelectionHandler(private val filter: ClientPoolFilter) :
    Function2<SnapshotStateMap<String, String>, String, Unit> {
    override fun invoke(map: SnapshotStateMap<String, String>, key: String) {
        filter.filterViewModel.clickTimeItem(map, key)
    }
}
