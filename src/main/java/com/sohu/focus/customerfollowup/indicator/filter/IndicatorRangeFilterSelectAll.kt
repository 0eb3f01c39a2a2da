/*
 * Flips one group's entry in a map from group code to selected tag codes. The map is fetched
 * through the provider on every access. The handler then reports the new all-selected flag and the
 * group's tags to the callback.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList

import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup

import kotlin.Unit
import kotlin.jvm.functions.Function0

// Toggles the whole group between all tags selected and none selected.
internal class IndicatorRangeFilterSelectAll(
    private val tagGroup: FilterPersonTagGroup,
    private val selectedStateProvider: () -> SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val onAllSelectChange: (Boolean, List<FilterPersonTag>) -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        // When there are no tags, or tags is null, the map is left unchanged and the callback is
        // not called.
        if (tagGroup.tags.isNullOrEmpty()) {
            return
        }

        val current = selectedStateProvider.invoke()[tagGroup.groupCode]

        // Full selection is judged by count only. With 3 tags, a stored list of 3 codes clears the
        // group, while a list of 2 codes is replaced by all 3.
        val isSelectedAll = current != null &&
                current.size == tagGroup.tags.size

        selectedStateProvider.invoke().remove(tagGroup.groupCode)

        if (!isSelectedAll) {
            selectedStateProvider.invoke().put(
                tagGroup.groupCode,
                tagGroup.tags
                    .map { it.code }
                    .toMutableStateList()
            )
        }

        onAllSelectChange.invoke(!isSelectedAll, tagGroup.tags)
    }
}
