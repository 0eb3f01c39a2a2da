/*
 * Applies an edit to one custom tag field. It updates the stored tag value and rebuilds the client
 * detail's field list from the shared map. It also keeps requireTagIds, the ids of required fields
 * that are still empty, in step with slot 7 of checkFlag.
 */
package com.sohu.focus.customerfollowup.client.edit

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.CustomFieldData
import com.sohu.focus.customerfollowup.data.CustomTagData

import kotlin.jvm.internal.Ref

internal class CustomTagContentChanged(
    @JvmField val selectedTagMap: Ref.ObjectRef<HashMap<Long, CustomTagData>>,
    @JvmField val fieldData: CustomFieldData,
    @JvmField val activity: AddClientInfoActivity,
    @JvmField val requireTagIds: Ref.ObjectRef<SnapshotStateList<Long>>,
    @JvmField val checkFlag: SnapshotStateList<Boolean>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val tagData = selectedTagMap.element[fieldData.fieldId]
        // A field with no entry in selectedTagMap keeps no value, but the required-field
        // bookkeeping below still runs.
        if (tagData != null) {
            tagData.value = it
            selectedTagMap.element.put(
                fieldData.fieldId,
                tagData
            )
        }
        val clientDetail = activity.vm.clientInfo.value as ClientDetail?
        clientDetail?.clientFieldRoList = selectedTagMap.element.values.toList()
        if (fieldData.isRequired) {
            if (it.isEmpty()) {
                // The flag is written only when membership changes, and after an add it is always
                // false. For example, with ids 4 and 9 missing, filling 4 leaves [9] and false,
                // and filling 9 then empties the list and gives true.
                if (!requireTagIds.element.contains(fieldData.fieldId)) {
                    requireTagIds.element.add(fieldData.fieldId)
                    checkFlag[7] = requireTagIds.element.isEmpty()
                }
            } else {
                if (requireTagIds.element.contains(fieldData.fieldId)) {
                    requireTagIds.element.remove(fieldData.fieldId)
                    checkFlag[7] = requireTagIds.element.isEmpty()
                }
            }
        }
    }
}
