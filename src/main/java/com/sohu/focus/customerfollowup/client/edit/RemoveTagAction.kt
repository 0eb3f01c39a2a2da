/*
 * Deletes a locally added tag from its group and undoes its selection. It then refreshes the
 * required-groups state and the view model's client info the same way the add and toggle actions
 * do.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

internal class RemoveTagAction(
    private val allTagNameList: MutableList<Tag>,
    private val tag: Tag,
    private val localAddList: SnapshotStateList<Tag>,
    private val tagGroup: TagGroup,
    private val selectedItemsSingle: HashMap<Int, Int>,
    private val selectedItems: SnapshotStateList<Int>,
    private val requireGroupIds: SnapshotStateList<Int>,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val activity: AddClientInfoActivity
) : () -> Unit {
    override fun invoke() {
        allTagNameList.remove(tag)
        localAddList.remove(tag)
        // In a single-select group the selection changes only when the removed tag was the group's
        // current choice; a required group then goes back into requireGroupIds.
        if (tagGroup.isMulti == 0) {
            //如果是单选的话
            if (selectedItemsSingle[tagGroup.tagGroupId] == tag.tagId) {
                //判断移除的标签是否在选中的列表当中
                selectedItemsSingle[tagGroup.tagGroupId]?.let { selectedItems.remove(it) }
                if ((tagGroup.isRequired == 1) and !requireGroupIds.contains(tagGroup.tagGroupId)) {
                    requireGroupIds.add(tagGroup.tagGroupId)
                }
            }
        } else {
            //多选的话
            selectedItems.remove(tag.tagId)
            // A required multi-select group is marked unfilled only when neither its original tags
            // nor its remaining local tags have a selected id; this branch never takes the group
            // out of requireGroupIds.
            if (tagGroup.isRequired == 1) {
                if (!((tagGroup.tags.any { tg -> selectedItems.contains(tg.tagId) }) || localAddList.any { atg -> atg.tagGroupId == tagGroup.tagGroupId && selectedItems.contains(atg.tagId) })) {
                    if (!requireGroupIds.contains(tagGroup.tagGroupId)) {
                        requireGroupIds.add(tagGroup.tagGroupId)
                    }
                }
            }
        }
        // checkFlag slot 6 is true only when no required group is left unfilled.
        checkFlag[6] = requireGroupIds.isEmpty()
        //绑定到activity当中
        activity.vm.clientInfo.value?.tagIds = selectedItems.filter { it > 0 }.toList()
        activity.vm.clientInfo.value?.newTagsDtoList = localAddList.map { AddTagData().transferFromTag(it) }.toList()

    }
}
