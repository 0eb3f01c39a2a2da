/*
 * Toggles select-all for one tag group. If the group's selected count equals its tag count, the
 * entry is cleared. Otherwise the entry is replaced with every tag code. The callback then gets
 * the new state: 3 of 3 selected gives false, 2 of 3 gives true.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList

import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

internal class GroupTagSelectAllToggle(
    private val tagGroup: FilterTagGroup,
    private val selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    private val onAllSelectChange: (Boolean, List<FilterTag>) -> Unit,
): () -> Unit {
    override fun invoke() {
        val tags: List<FilterTag> = tagGroup.tags
        // A group without tags returns here, before the map is touched or the callback fires.
        if (tags.isNullOrEmpty()) {
            return
        }
        val allSelected: Boolean =
            selectedStateProvider()[tagGroup.groupCode]?.size == tags.size
        // 全选框点击后清空已选的标签
        selectedStateProvider().remove(key = tagGroup.groupCode)
        // 全选状态变化
        if (!allSelected) {
            selectedStateProvider()[tagGroup.groupCode] =
                tags.map(FilterTag::code).toMutableStateList()
        }
        onAllSelectChange(!allSelected, tags)
    }
}
