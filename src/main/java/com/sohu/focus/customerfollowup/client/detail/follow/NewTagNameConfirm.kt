/*
 * Handles the name returned when the user creates a new tag in one tag group. It rejects an empty
 * or already-used name, builds a local tag from a decremented id counter, adds it to the local and
 * full tag lists, and selects it. In a single-choice group the new tag replaces the previous
 * choice, while in a multi-choice group it is added to the selection. A required group stops
 * counting as unfilled. The required check, the selected ids and the locally added tags are then
 * written to the view model's follow data.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.client.edit.ClientInfoVM
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.utils.ToastUtils

class NewTagNameConfirm(
    val allTagNameList: MutableList<Tag>,
    val tagGroup: TagGroup,
    val localAddList: SnapshotStateList<Tag>,
    val selectedItemsSingle: HashMap<Int, HashSet<Int>>,
    val requireGroupIds: SnapshotStateList<Int>,
    val selectedItems: SnapshotStateList<Int>,
    val vm: ClientInfoVM,
    val incrementTagId: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(result: String) {
        if (result.isEmpty()) {
            return
        }
        // 先判断新标签名是否已经存在
        var nameExists = false
        // Names are compared exactly and only among tags of this group, so the same name in
        // another group is accepted.
        for (tag in allTagNameList.filter { it.tagGroupId == tagGroup.tagGroupId }) {
            if (tag.tagName == result) {
                ToastUtils.show("标签已存在")
                nameExists = true
                break
            }
        }
        if (nameExists) return
        // 创建新标签
        incrementTagId.value--
        val newTag = Tag(
            tagId = incrementTagId.value,
            tagGroupId = tagGroup.tagGroupId,
            tagName = result,
            isDiyTag = 1, isNew = true
        )
        // The tag goes into both lists so later duplicate checks in this group see it and the
        // mapping of localAddList below includes it.
        localAddList.add(newTag)
        allTagNameList.add(newTag)
        // 单选：选中新标签；多选：选中新标签
        if (tagGroup.isMulti == 0) {
            // The group's set holds its current single choice. Its ids are removed from
            // selectedItems before the new id replaces them; for example, the set {7} becomes {new
            // id}.
            selectedItemsSingle[tagGroup.tagGroupId]?.let { set ->
                set.forEach {
                    selectedItems.remove(it)
                }
                set.clear()
                set.add(newTag.tagId)
                selectedItems.add(newTag.tagId)
            }
            if (tagGroup.isRequired == 1 &&
                requireGroupIds.contains(tagGroup.tagGroupId)
            ) {
                requireGroupIds.remove(tagGroup.tagGroupId)
            }
            localAddList.forEach {
                if (it.tagGroupId == tagGroup.tagGroupId &&
                    it.tagId != newTag.tagId
                ) {
                    it.isSelect = false
                }
            }
        } else {
            selectedItems.add(newTag.tagId)
            if (tagGroup.isRequired == 1 &&
                requireGroupIds.contains(tagGroup.tagGroupId)
            ) {
                requireGroupIds.remove(tagGroup.tagGroupId)
            }
        }
        vm.followCheckFlag.set(5, requireGroupIds.isEmpty())
        // Ids at or below zero are left out of tagIds; locally created tags are passed in full
        // through newTagsDtoList instead.
        vm.followData.tagIds = selectedItems.filter { it > 0 }.toList()
        vm.followData.newTagsDtoList = localAddList.map {
            AddTagData().transferFromTag(it)
        }.toList()
    }

}
