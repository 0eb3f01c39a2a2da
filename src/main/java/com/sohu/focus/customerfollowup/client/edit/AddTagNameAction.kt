/*
 * Callback for a tag name typed into one tag group. It rejects an empty name or a name already
 * used in the group. Otherwise it creates a selected local Tag whose id comes from a decrementing
 * counter, and updates the shared selection state: a single-choice group drops its earlier
 * selection, and a required group leaves the pending-required list. Finally it sets edit flag 4
 * and copies the selected ids and local tags into the client info. The Ref wrappers are shared
 * with the caller, so every change is seen there.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.AddTagData
import com.sohu.focus.customerfollowup.data.Tag
import com.sohu.focus.customerfollowup.data.TagGroup
import com.sohu.focus.customerfollowup.utils.ToastUtils
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Ref

/**
 * 新增标签的回调
 */
internal class AddTagNameAction(
    private val allTagNameList: Ref.ObjectRef<MutableList<Tag>>,
    private val tagGroup: TagGroup,
    private val localAddList: Ref.ObjectRef<SnapshotStateList<Tag>>,
    private val selectedItemsSingle: Ref.ObjectRef<HashMap<Int, HashSet<Int>>>,
    private val requireGroupIds: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val selectedItems: Ref.ObjectRef<SnapshotStateList<Int>>,
    private val activity: EditClientInfoActivity,
    private val incrementTagId: MutableState<Int>,
) : (String) -> Unit {
    override fun invoke(result: String) {
        // 新增的标签名, 校验是否已存在
        if (result.isEmpty()) return
        // Names are compared only within this group, so a name used in another group is accepted.
        // A match shows a toast and returns before anything is changed.
        allTagNameList.element.filter {
            it.tagGroupId == tagGroup.tagGroupId
        }.forEach {
            if (it.tagName == result) {
                ToastUtils.show("标签已存在")
                return
            }
        }

        // 新增的标签 tagId 使用自减的数字
        val newTag = Tag(
            incrementTagId.value - 1,
            tagGroup.tagGroupId,
            result, 1,
            select = true
        )
        // For example, a counter at 0 gives the new tag id -1 and leaves the counter at -1, so the
        // next tag gets -2. Ids that are not above zero are dropped later when tagIds is built.
        incrementTagId.value = incrementTagId.value - 1
        localAddList.element.add(newTag)
        allTagNameList.element.add(newTag)

        // 单选标签时, 新增的标签会设置上选中, 其他选项要取消选择, 多选标签时直接添加上即可
        if (tagGroup.isMulti == 0) {
            // If selectedItemsSingle has no entry for this group, this whole block is skipped.
            selectedItemsSingle.element[tagGroup.tagGroupId]?.apply {
                // Old selections must leave selectedItems before the set is cleared, otherwise
                // they could no longer be found.
                this.forEach { selectedItems.element.remove(it) }
                this.clear()
                this.add(newTag.tagId)
                selectedItems.element.add(newTag.tagId)
            }

            // 必选标签组已有选中项, 从待选列表中移除
            if (1 == tagGroup.isRequired
                && requireGroupIds.element.contains(tagGroup.tagGroupId)
            ) {
                requireGroupIds.element.remove(tagGroup.tagGroupId)
            }

            // Clears the flag on the group's other local tags so that only the new tag shows as
            // selected.
            localAddList.element.forEach { localTag ->
                if (localTag.tagGroupId == tagGroup.tagGroupId
                    && localTag.tagId != newTag.tagId
                ) {
                    localTag.select = false
                }
            }
        } else {
            selectedItems.element.add(newTag.tagId)
            // 必选标签组已有选中项, 从待选列表中移除
            if (1 == tagGroup.isRequired
                && requireGroupIds.element.contains(tagGroup.tagGroupId)
            ) {
                requireGroupIds.element.remove(tagGroup.tagGroupId)
            }
        }
        // Slot 4 records whether every required group now has a selection.
        activity.vm.checkEditFlag.set(4, requireGroupIds.element.isEmpty())


        // 更新客户信息中的数据
        activity.vm.clientInfo.value?.tagIds = selectedItems.element.filter {
            return@filter it > 0
        }.toList()
        activity.vm.clientInfo.value?.newTagsDtoList =
            localAddList.element.map {
                AddTagData().transferFromTag(it)
            }.toList()
    }
}
