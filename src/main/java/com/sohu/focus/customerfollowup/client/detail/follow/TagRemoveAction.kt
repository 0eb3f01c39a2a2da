/*
 * Removes one tag from the follow-up tag picker and rebuilds the required-group state and the
 * follow data. The picker state is held in Ref holders, so these edits are seen by any code
 * sharing the same refs. Single-choice and multi-choice groups update the selection differently.
 * Both paths then push the check flag, selected ids and locally added tags into the view model.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.client.edit.ClientInfoVM
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

import kotlin.jvm.internal.Ref

/**
 * 移除标签
 */
internal class TagRemoveAction(
    private val allTagNameList: Ref.ObjectRef<MutableList<Tag>>,
    private val tag: Tag,
    private val localAddList: Ref.ObjectRef<SnapshotStateList<Tag>>,
    private val tagGroup: TagGroup,
    private val selectedItemsSingle: Ref.ObjectRef<HashMap<Int, HashSet<Int>>>,
    private val selectedItems: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val requireGroupIds: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val vm: ClientInfoVM
) : () -> Unit {
    override fun invoke() {
        allTagNameList.element.remove(tag)
        localAddList.element.remove(tag)
        // isMulti 0 is the single-choice path. The group's picks are kept per group id in
        // selectedItemsSingle. Removing the picked tag leaves the group empty, so a required group
        // is put back on the missing list.
        if (tagGroup.isMulti == 0) {
            val get = selectedItemsSingle.element[tagGroup.tagGroupId]
            if (get?.contains(tag.tagId) == true) {
                selectedItems.element.remove(tag.tagId)
                get.remove(tag.tagId)
                if (tagGroup.isRequired == 1 && !requireGroupIds.element.contains(tagGroup.tagGroupId)) {
                    requireGroupIds.element.add(tagGroup.tagGroupId)
                }
            }
        } else {
            selectedItems.element.remove(tag.tagId)
            if (tagGroup.isRequired == 1) {
                // A multi-choice required group stays satisfied while any of its own tags or any
                // locally added tag of this group is still selected.
                var isRequired = false
                tagGroup.tags.forEach {
                    if (selectedItems.element.contains(it.tagId)) {
                        isRequired = true
                    }
                }
                localAddList.element.forEach {
                    if (it.tagGroupId == tagGroup.tagGroupId && selectedItems.element.contains(it.tagId)) {
                        isRequired = true
                    }
                }
                // The contains check keeps each group id in requireGroupIds at most once.
                if (!isRequired && !requireGroupIds.element.contains(tagGroup.tagGroupId)) {
                    requireGroupIds.element.add(tagGroup.tagGroupId)
                }
            }
        }
        // Slot 5 of the check flags is true only when no required group is left unfilled.
        vm.followCheckFlag[5] = requireGroupIds.element.isEmpty()
        // Non-positive ids are filtered out; for example, selected [12, -1] gives tagIds [12].
        // Locally added tags are sent separately through newTagsDtoList.
        vm.followData.tagIds = selectedItems.element.filter { it > 0 }
        vm.followData.newTagsDtoList = localAddList.element.map {
            AddTagData().transferFromTag(it)
        }
    }
}
