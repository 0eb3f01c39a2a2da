/*
 * Toggles one tag on the client edit screen and keeps the selected ids, the per-group selection
 * sets and the list of unfilled required groups consistent. The caller owns this state through
 * shared Ref holders, so each invoke changes it in place. In single-select groups (isMulti 0), the
 * group's set in selectItemsMap is left with at most one id; multi-select groups just toggle the
 * id in tags. Both paths end by recomputing slot 4 of checkEditFlag and writing the tag ids and
 * the added tags into the client info.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup

import kotlin.jvm.internal.Ref

class TagSelectAction(
    private val field: TagGroup,
    private val selectItemsMap: Ref.ObjectRef<HashMap<Int, HashSet<Int>>>,
    private val tagInfo: Tag,
    private val requireGroup: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val tags: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val addTags: Ref.ObjectRef<SnapshotStateList<Tag>>,
    private val activity: EditClientInfoActivity,
) {
    operator fun invoke() {
        // 单选
        if (field.isMulti == 0) {
            // A group with no entry in selectItemsMap keeps its selection as it is, but the
            // required check below still runs on tagInfo.isSelect as it stands.
            val singleSelectedValue = selectItemsMap.element[field.tagGroupId]
            if (singleSelectedValue != null) {
                when {
                    // With an empty set, the tapped tag becomes the only choice.
                    singleSelectedValue.size == 0 -> {
                        // 未选
                        singleSelectedValue.add(tagInfo.tagId)
                        tags.element.add(tagInfo.tagId)
                        tagInfo.isSelect = true
                    }
                    // With more than one id, every id in the set is dropped from tags before the
                    // set is cleared, so tags keeps no stale choice from this group.
                    singleSelectedValue.size > 1 -> {
                        // 已选
                        if (singleSelectedValue.contains(tagInfo.tagId)) {
                            // 如果重复选择,则置空
                            singleSelectedValue.forEach {
                                tags.element.remove(it)
                            }
                            singleSelectedValue.clear()
                            tagInfo.isSelect = false
                        } else {
                            // 移除原有所有
                            singleSelectedValue.forEach {
                                tags.element.remove(it)
                            }
                            singleSelectedValue.clear()
                            // 添加新的选择
                            singleSelectedValue.add(tagInfo.tagId)
                            tags.element.add(tagInfo.tagId)
                            tagInfo.isSelect = true
                        }

                    }
                    // Example: with the set {3}, tapping 5 removes 3 from tags, turns the set into
                    // {5} and adds 5 to tags; tapping 5 again empties the set and unselects the
                    // tag.
                    singleSelectedValue.size == 1 -> {
                        // 已选
                        if (singleSelectedValue.contains(tagInfo.tagId)) {
                            // 如果重复选择,则置空
                            singleSelectedValue.remove(tagInfo.tagId)
                            tags.element.remove(tagInfo.tagId)
                            tagInfo.isSelect = false
                        } else {
                            // 删除原有选择
                            tags.element.remove(singleSelectedValue.first())
                            singleSelectedValue.clear()
                            // 添加新的选择
                            singleSelectedValue.add(tagInfo.tagId)
                            tags.element.add(tagInfo.tagId)
                            tagInfo.isSelect = true
                            // 清掉新增选项的选中状态
                            addTags.element.forEach {
                                if (it.tagGroupId == field.tagGroupId && it.tagId != tagInfo.tagId) {
                                    it.isSelect = false
                                }
                            }
                        }
                    }
                }
            }
            // 更新必填标签
            if (field.isRequired == 1) {
                if (tagInfo.isSelect) {
                    requireGroup.element.remove(field.tagGroupId)
                } else {
                    requireGroup.element.add(field.tagGroupId)
                }
            }
        } else {
            // 多选
            if (tags.element.contains(tagInfo.tagId)) {
                // 删除
                tags.element.remove(tagInfo.tagId)
                tagInfo.isSelect = false
            } else {
                tags.element.add(tagInfo.tagId)
                tagInfo.isSelect = true
            }
            // Example: a required group has tags 1 and 2, and tags holds [1]. Tapping 1 removes
            // it, so nothing in the group stays selected. The group id is added to requireGroup,
            // and slot 4 of checkEditFlag becomes false.
            if (field.isRequired == 1) {
                var selected = false
                // Any selected id among the group's own tags or its added tags counts as filled.
                field.tags.forEach { tag ->
                    if (tags.element.contains(tag.tagId)) {
                        selected = true
                    }
                }
                addTags.element.forEach { tag ->
                    if (tag.tagGroupId == field.tagGroupId && tags.element.contains(tag.tagId)) {
                        selected = true
                    }
                }
                if (selected) {
                    requireGroup.element.remove(field.tagGroupId)
                } else {
                    if (!requireGroup.element.contains(field.tagGroupId)) {
                        requireGroup.element.add(field.tagGroupId)
                    }
                }
            }
        }

        // Slot 4 is true only when every required group has a selection.
        activity.vm.checkEditFlag[4] = requireGroup.element.isEmpty()

        // Only positive ids are written to tagIds; the added tags are mapped through
        // AddTagData.transferFromTag into newTagsDtoList.
        activity.vm.clientInfo.value?.tagIds = tags.element.filter { it > 0 }.toList()
        activity.vm.clientInfo.value?.newTagsDtoList =
            addTags.element.map { AddTagData().transferFromTag(it) }.toList()
    }
}
