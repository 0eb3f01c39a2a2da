/*
 * Clear action for the range dialog. It reports an empty label through onTimeClick for the same
 * shared selection map.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 清除点击
 *
 * @property onTimeClick 时间标签点击
 * @property timeSelected 时间选择map
 */
class TimeItemClearClick(
    private val onTimeClick: (SnapshotStateMap<String, String>, String) -> Unit,
    private val timeSelected: SnapshotStateMap<String, String>,
) : () -> Unit {
    override fun invoke() {
        onTimeClick.invoke(timeSelected, "")
    }
}
