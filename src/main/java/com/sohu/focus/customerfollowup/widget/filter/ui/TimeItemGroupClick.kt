package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * 时间标签点击
 *
 * @property isGroupOption 是否为分组选项
 * @property hasGroupOption 是否已有分组选项
 * @property onTimeClick 时间标签点击
 * @property timeSelected 时间选择map
 * @property label 标签
 */
class TimeItemGroupClick(
    private val isGroupOption: Boolean,
    private val hasGroupOption: Boolean,
    private val onTimeClick: (SnapshotStateMap<String, String>, String) -> Unit,
    private val timeSelected: SnapshotStateMap<String, String>,
    private val label: String
) : () -> Unit {
    /**
     * Both checks must run before forwarding; either flag alone blocks the click without notifying
     * the caller.
     */
    override fun invoke() {
        // 分组选项本身不可点击
        if (isGroupOption) return
        // 已有分组项不允许添加其他任何标签
        if (hasGroupOption) return

        // The label is passed to the callback, which decides how the selection map changes.
        onTimeClick.invoke(timeSelected, label)
    }
}
