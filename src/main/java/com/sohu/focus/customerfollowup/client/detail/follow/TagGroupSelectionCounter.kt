/*
 * Counts how many tags of one group, its own tags plus locally added ones, are currently in
 * selectedItems. It publishes that count both to the group's state and to a map keyed by group id.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

class TagGroupSelectionCounter(
    val tagGroup: TagGroup,
    val localAddList: SnapshotStateList<Tag>,
    val selectedCount: MutableState<Int>,
    val countMap: SnapshotStateMap<Int, Int>,
    val selectedItems: SnapshotStateList<Int>,
) {
    fun update() {
        // 分组标签列表计数
        val list = mutableListOf<Tag>()
        list.addAll(tagGroup.tags)
        list.addAll(localAddList.filter { it.tagGroupId == tagGroup.tagGroupId })
        // For example, own ids 1 and 2, local id -1 and selected [2, -1, 5] give a count of 2.
        selectedCount.value = list.filter {
            selectedItems.contains(it.tagId)
        }.count()
        countMap[tagGroup.tagGroupId] = selectedCount.value
        println("${tagGroup.tagGroupName} ${selectedCount.value}")
    }

}
