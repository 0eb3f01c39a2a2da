/*
 * Adds a typed tag name to a tag group as a new, locally created tag that starts out selected,
 * then updates the edit screen's selection state. The constructor receives the screen's lists and
 * maps and changes them in place, so they must be the same instances the UI reads. After each add
 * it recomputes the required-groups flag. It then writes the selected existing tag ids and every
 * locally added tag into the view model's client info.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.utils.ToastUtils

internal class AddNewTagHandler(
    private val allTagNameList: MutableList<Tag>,
    private val tagGroup: TagGroup,
    private val localAddList: SnapshotStateList<Tag>,
    private val selectedItems: SnapshotStateList<Int>,
    private val selectedItemsSingle: HashMap<Int, Int>,
    private val requireGroupIds: SnapshotStateList<Int>,
    private val checkFlag: SnapshotStateList<Boolean>,
    private val activity: AddClientInfoActivity,
    private val incrementTagId: MutableState<Int>
) : (String) -> Unit {
    override fun invoke(newTag: String) {
        if (newTag.isNotEmpty()) {
            // Duplicates are checked only by exact name within this group; an empty name skips
            // everything.
            if (allTagNameList.filter { it.tagGroupId == tagGroup.tagGroupId }.any { it.tagName == newTag }) {
                ToastUtils.show("标签已存在")
            } else {
                // The counter is decremented before use, so each new tag's id is one below the
                // last id handed out.
                incrementTagId.value--
                val tag = Tag(incrementTagId.value, tagGroup.tagGroupId, newTag, 1, select = true)
                localAddList.add(tag)
                allTagNameList.add(tag)
                if (tagGroup.isMulti == 0) {
                    // For a single-select group the previous choice is dropped first, e.g.
                    // map[5]=12 and selectedItems [12,30] become map[5]=new id and [30, new id].
                    if (selectedItemsSingle[tagGroup.tagGroupId]?.let {
                            selectedItems.contains(
                                it
                            )
                        } == true) {
                        selectedItems.remove(selectedItemsSingle[tagGroup.tagGroupId]!!)
                    }
                    selectedItemsSingle[tagGroup.tagGroupId] = tag.tagId
                    selectedItems.add(tag.tagId)
                    if ((tagGroup.isRequired == 1) and (requireGroupIds.contains(tagGroup.tagGroupId))) {
                        requireGroupIds.remove(tagGroup.tagGroupId)
                    }
                    // Only the group's other locally added tags are unmarked here.
                    localAddList
                        .filter { tg -> tg.tagGroupId == tagGroup.tagGroupId }
                        .filter { tg -> tg.tagId != tag.tagId }
                        .forEach { tag -> tag.select = false }
                } else {
                    selectedItems.add(tag.tagId)
                    if ((tagGroup.isRequired == 1) and (requireGroupIds.contains(tagGroup.tagGroupId))) {
                        requireGroupIds.remove(tagGroup.tagGroupId)
                    }
                }
                checkFlag[6] = requireGroupIds.isEmpty()
                // Only ids above zero go into tagIds; locally created tags reach the client info
                // through newTagsDtoList instead.
                activity.vm.clientInfo.value?.tagIds = selectedItems.filter { it > 0 }.toList()
                activity.vm.clientInfo.value?.newTagsDtoList =
                    localAddList.map { AddTagData().transferFromTag(it) }.toList()
            }
        }
    }
}
