/*
 * Deletes one tag from the edit screen's tag state and keeps the required-tag bookkeeping in step.
 * The lists and the per-group selection map are held in shared Ref holders, so the caller's state
 * sees each change in place. After taking the tag out of both name lists and the selected ids, it
 * adds the group back to requireGroup when a required group is left with no selection. It then
 * writes the flag and the tag data back to the client info.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

import kotlin.jvm.internal.Ref

class TagRemoveAction(
    private val allTagNameList: Ref.ObjectRef<MutableList<Tag>>,
    private val tag: Tag,
    private val addTagNameList: Ref.ObjectRef<SnapshotStateList<Tag>>,
    private val field: TagGroup,
    private val selectItemsMap: Ref.ObjectRef<HashMap<Int, HashSet<Int>>>,
    private val tags: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val requireGroup: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val activity: EditClientInfoActivity,
) {
    operator fun invoke() {
        // The tag leaves both name lists first, so the multi-select check below no longer counts
        // it as an added tag of this group.
        allTagNameList.element.remove(tag)
        addTagNameList.element.remove(tag)
        // 单选
        if (field.isMulti == 0) {
            val singleSelectedValue = selectItemsMap.element[field.tagGroupId]
            if (singleSelectedValue != null) {
                if (singleSelectedValue.contains(tag.tagId)) {
                    tags.element.remove(tag.tagId)
                    singleSelectedValue.remove(tag.tagId)
                    // A required single-select group becomes unfilled only when the removed tag
                    // was its current choice; removing a tag that was not chosen changes nothing.
                    if (field.isRequired == 1) {
                        if (!requireGroup.element.contains(field.tagGroupId)) {
                            requireGroup.element.add(field.tagGroupId)
                        }
                    }
                }
            }
        } else {
            // 多选
            tags.element.remove(tag.tagId)
            if (field.isRequired == 1) {
                var selected = false
                // 每一个可选项都不包括当前已选的情况下，将该项置空
                field.tags.forEach {
                    if (tags.element.contains(it.tagId)) {
                        selected = true
                    }
                }
                addTagNameList.element.forEach { tag ->
                    if (tag.tagGroupId == field.tagGroupId && tags.element.contains(tag.tagId)) {
                        selected = true
                    }
                }
                if (!selected) {
                    if (!requireGroup.element.contains(field.tagGroupId)) {
                        requireGroup.element.add(field.tagGroupId)
                    }
                }
            }
        }

        // Slot 4 is true only when no required group is left without a selection.
        activity.vm.checkEditFlag[4] = requireGroup.element.isEmpty()
        // Only positive ids go to tagIds; the added tags are sent as newTagsDtoList, built from
        // the added list as it stands after the removal.
        activity.vm.clientInfo.value?.tagIds = tags.element.filter { it > 0 }.toList()
        activity.vm.clientInfo.value?.newTagsDtoList =
            addTagNameList.element.map { AddTagData().transferFromTag(it) }.toList()
    }
}
