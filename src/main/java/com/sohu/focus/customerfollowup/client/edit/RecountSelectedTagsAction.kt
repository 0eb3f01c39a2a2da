/*
 * Counts the selected tags of one group, including both its own tags and the locally added tags
 * that carry its group id. It stores the number in selectedCount and in countMap under the group
 * id. The total built by UpdateAllTagCountAction reads countMap, so it shows this count only when
 * it runs afterwards.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup
import kotlin.jvm.internal.Ref

/**
 * 重新计算该标签组中被选中的标签数量, 本地新增的标签也被统计.
 */
internal class RecountSelectedTagsAction(
    private val tagGroup: TagGroup,
    private val localAddList: Ref.ObjectRef<SnapshotStateList<Tag>>,
    private val selectedCount: Ref.ObjectRef<MutableState<Int>>,
    private val countMap: Ref.ObjectRef<SnapshotStateMap<Int, Int>>,
    private val selectedItems: Ref.ObjectRef<SnapshotStateList<Int>>,
) : () -> Unit {
    override fun invoke() {
        tagGroup.apply {
            // Building a fresh list leaves this.tags unchanged.
            val originalAddList = mutableListOf<Tag>()
            originalAddList.addAll(this.tags)
            localAddList.element.filter {
                it.tagGroupId == tagGroupId
            }.also {
                originalAddList.addAll(it)
            }
            // For example, 3 group tags with 1 selected, plus 2 selected local tags, gives 3.
            selectedCount.element.value = originalAddList.count { selectedItems.element.contains(it.tagId) }
            countMap.element[tagGroupId] = selectedCount.element.value
            // Prints the group name and its count to standard output.
            println("${tagGroupName} ${selectedCount.element.value}")
        }
    }
}
