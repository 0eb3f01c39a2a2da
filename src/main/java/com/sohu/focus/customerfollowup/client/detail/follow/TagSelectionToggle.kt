/*
 * Toggles one tag when tapped, keeping selectedItems, the per-group sets of single-choice groups,
 * each tag's isSelect flag and the list of unfilled required groups in step. A single-choice group
 * keeps at most one selected tag: picking another tag replaces the old one, and picking the same
 * tag clears it. A multi-choice group simply flips the tag's membership. After each tap, the
 * required check, the positive selected ids and the locally added tags are written to the view
 * model, in the same way as when a new tag is named.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.client.edit.ClientInfoVM
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

class TagSelectionToggle(
    val tagGroup: TagGroup,
    val selectedItemsSingle: HashMap<Int, HashSet<Int>>,
    val tag: Tag,
    val requireGroupIds: SnapshotStateList<Int>,
    val selectedItems: SnapshotStateList<Int>,
    val localAddList: SnapshotStateList<Tag>,
    val vm: ClientInfoVM,
) : () -> Unit {
    override fun invoke() {
        if (tagGroup.isMulti == 0) {
            // Without a set for this group nothing is toggled, and the required step below reads
            // the tag's unchanged isSelect.
            selectedItemsSingle[tagGroup.tagGroupId].let { set ->
                if (set == null) return@let
                if (set.isEmpty()) { // 之前没有选中，选中当前标签
                    set.add(tag.tagId)
                    selectedItems.add(tag.tagId)
                    tag.isSelect = true
                } else if (set.size > 1) { // 处于异常错误状态
                    if (set.contains(tag.tagId)) {
                        set.forEach {
                            selectedItems.remove(it)
                        }
                        set.clear()
                        tag.isSelect = false
                    } else {
                        set.forEach {
                            selectedItems.remove(it)
                        }
                        set.clear()
                        set.add(tag.tagId)
                        selectedItems.add(tag.tagId)
                        tag.isSelect = true
                    }
                } else if (set.size == 1) { // 标准状态
                    if (set.contains(tag.tagId)) { // 与之前一样，不选中
                        set.remove(tag.tagId)
                        selectedItems.remove(tag.tagId)
                        tag.isSelect = false
                    } else { // 切换选中的值
                        selectedItems.remove(set.first())
                        set.clear()
                        set.add(tag.tagId)
                        selectedItems.add(tag.tagId)
                        tag.isSelect = true
                        // 单选时，其它标签设为不选
                        localAddList.forEach {
                            if (it.tagGroupId == tagGroup.tagGroupId &&
                                it.tagId != tag.tagId
                            ) {
                                it.isSelect = false
                            }
                        }
                    }
                }
            }
            // 单选时，设置必填状态
            if (tagGroup.isRequired == 1) {
                // The required status follows this tag alone, since after the tap it is the only
                // tag that can be chosen in the group.
                if (tag.isSelect) {
                    requireGroupIds.remove(tagGroup.tagGroupId)
                } else {
                    requireGroupIds.add(tagGroup.tagGroupId)
                }
            }
        } else {
            // Membership in selectedItems, not the isSelect flag, decides the flip, and both are
            // then set to agree.
            if (selectedItems.contains(tag.tagId)) {
                selectedItems.remove(tag.tagId)
                tag.isSelect = false
            } else {
                selectedItems.add(tag.tagId)
                tag.isSelect = true
            }
            // 多选时，设置必填状态
            if (tagGroup.isRequired == 1) {
                // In a multi-choice group, the requirement is met if any own tag or any locally
                // added tag of this group is selected.
                var found = false
                for (it in tagGroup.tags) {
                    if (selectedItems.contains(it.tagId)) {
                        found = true
                        break
                    }
                }
                for (it in localAddList) {
                    if (it.tagGroupId == tagGroup.tagGroupId && selectedItems.contains(it.tagId)) {
                        found = true
                    }
                }
                if (found) {
                    requireGroupIds.remove(tagGroup.tagGroupId)
                } else {
                    // The group is added back only when absent, so this branch never lists it
                    // twice.
                    if (!requireGroupIds.contains(tagGroup.tagGroupId)) {
                        requireGroupIds.add(tagGroup.tagGroupId)
                    }
                }
            }
        }
        vm.followCheckFlag.set(5, requireGroupIds.isEmpty())
        vm.followData.tagIds = selectedItems.filter { it > 0 }.toList()
        vm.followData.newTagsDtoList = localAddList.map {
            AddTagData().transferFromTag(it)
        }.toList()
    }

}
