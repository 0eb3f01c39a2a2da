/*
 * Flips the selection of one tapped tag, following the group's single- or multi-select rule. It
 * keeps the tag's select flag, the selected id list and the set of unfilled required groups
 * consistent with each other. Like the add and remove actions, it ends by recomputing the required
 * flag. It then copies the selected existing ids and all locally added tags into the view model's
 * client info.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

internal class ToggleTagSelection(
    private val tagGroup: TagGroup,
    private val selectedItemsSingle: HashMap<Int, Int>,
    private val tag: Tag,
    private val selectedItems: SnapshotStateList<Int>,
    private val requireGroupIds: SnapshotStateList<Int>,
    private val localAddList: SnapshotStateList<Tag>,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val activity: AddClientInfoActivity
) : () -> Unit {
    override fun invoke() {
        // Tapping the current choice of a single-select group clears it and leaves the group with
        // no choice; a required group then counts as unfilled again.
        if (tagGroup.isMulti == 0) {
            //单选
            if (selectedItemsSingle[tagGroup.tagGroupId] == tag.tagId) {
                //已经选中,直接删除
                selectedItemsSingle.remove(tagGroup.tagGroupId)
                selectedItems.remove(tag.tagId)
                //如果选项是必填
                if ((tagGroup.isRequired == 1) and !requireGroupIds.contains(tagGroup.tagGroupId)) {
                    requireGroupIds.add(tagGroup.tagGroupId)
                }
                tag.select = false
            } else {
                //未选中,单选
                if (selectedItemsSingle[tagGroup.tagGroupId]?.let { selectedItems.contains(it) } == true) {
                    selectedItems.remove(selectedItemsSingle[tagGroup.tagGroupId]!!)
                }
                selectedItemsSingle[tagGroup.tagGroupId] = tag.tagId
                selectedItems.add(tag.tagId)
                if ((tagGroup.isRequired == 1) and (requireGroupIds.contains(tagGroup.tagGroupId))) {
                    requireGroupIds.remove(tagGroup.tagGroupId)
                }
                tag.select = true
                // The group's other local tags are unmarked; its original tags keep their select
                // flags.
                localAddList
                    .filter { tg -> tg.tagGroupId == tagGroup.tagGroupId }
                    .filter { tg -> tg.tagId != tag.tagId }
                    .forEach { tg -> tg.select = false }
            }
        } else {
            //多选
            if (selectedItems.contains(tag.tagId)) {
                selectedItems.remove(tag.tagId)
                tag.select = false
            } else {
                selectedItems.add(tag.tagId)
                tag.select = true
            }
            // For a required multi-select group the filled state is recomputed from scratch after
            // the flip, so the group can move either into or out of requireGroupIds.
            if (tagGroup.isRequired == 1) {
                if ((tagGroup.tags.any { tg -> selectedItems.contains(tg.tagId) }) || localAddList.any { atg -> atg.tagGroupId == tagGroup.tagGroupId && selectedItems.contains(atg.tagId) }) {
                    requireGroupIds.remove(tagGroup.tagGroupId)
                } else {
                    if (!requireGroupIds.contains(tagGroup.tagGroupId)) {
                        requireGroupIds.add(tagGroup.tagGroupId)
                    }
                }
            }
        }
        checkFlag[6] = requireGroupIds.isEmpty()
        //绑定到activity当中
        activity.vm.clientInfo.value?.tagIds = selectedItems.filter { it > 0 }.toList()
        activity.vm.clientInfo.value?.newTagsDtoList = localAddList.map { AddTagData().transferFromTag(it) }.toList()
    }
}
