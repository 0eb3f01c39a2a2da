/*
 * Writes typed text into the selected tag for one custom field and republishes all selected tags
 * as the client's field list. For required fields it also keeps requireTagIds and checkFlag[6] in
 * step with whether the text is empty.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.data.CustomFieldData
import com.sohu.focus.customerfollowup.data.CustomTagData
import kotlin.jvm.internal.Ref

class CustomTagContentHandler(
    private val selectedTagMap: Ref.ObjectRef<HashMap<Long, CustomTagData>>,
    private val data: CustomFieldData,
    private val activity: EditClientInfoActivity,
    private val requireTagIds: Ref.ObjectRef<SnapshotStateList<Long>>,
    private val checkFlag: SnapshotStateList<Boolean>
) : (String) -> Unit {
    override fun invoke(content: String) {
        // The text is stored only in a tag already selected for this field; with none, it is
        // dropped but the field list is still rebuilt.
        selectedTagMap.element[data.fieldId]?.let { tag ->
            tag.value = content
            selectedTagMap.element[data.fieldId] = tag
        }
        activity.vm.clientInfo.value?.clientFieldRoList = selectedTagMap.element.values.toList()
        if (data.isRequired) {
            if (content.isEmpty()) {
                if (!requireTagIds.element.contains(data.fieldId)) {
                    requireTagIds.element.add(data.fieldId)
                    // checkFlag[6] is true only while no required field is empty, so adding a
                    // second id leaves it false.
                    checkFlag[6] = requireTagIds.element.isEmpty()
                }
            } else {
                if (requireTagIds.element.contains(data.fieldId)) {
                    requireTagIds.element.remove(data.fieldId)
                    checkFlag[6] = requireTagIds.element.isEmpty()
                }
            }
        }
    }
}
