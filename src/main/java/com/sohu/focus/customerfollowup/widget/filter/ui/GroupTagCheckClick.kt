/*
 * Unless the intercept callback claims it, a click on a group's check control rewrites that
 * group's entry in the shared selection map and reports whether it was cleared.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList

private class GroupTagCheckClick(
    private val onInterceptClick: (String, tagGroupCode: Int, tagCollection: List<FilterTag>, isGroupAction: Boolean) -> Boolean,
    private val title: String,
    private val tagGroup: FilterTagGroup,
    private val selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    private val onGroupCheckChange: (isUnselected: Boolean) -> Unit
) : () -> Unit {
    // Toggles the whole group: clears it when every tag was selected, otherwise selects all tags.
    override fun invoke() {
        // The intercept is called with isGroupAction true, and returning true skips the toggle.
        if (!onInterceptClick(title, tagGroup.groupCode, tagGroup.tags, true)) {
            val tagGroupTags = tagGroup.tags
            if (tagGroupTags.isNullOrEmpty()) {
                return
            }

            val tagGroupSelected =
                selectedStateProvider()[tagGroup.groupCode]
            // Counts decide, not codes: with 4 tags, 4 selected clears the group, while 3 selected
            // or no entry at all selects all 4.
            val isGroupSelected = tagGroupSelected?.size == tagGroup.tags.size
            selectedStateProvider()
                .remove(tagGroup.groupCode)

            if (!isGroupSelected) {
                selectedStateProvider()[tagGroup.groupCode] =
                    tagGroupTags.map { it.code }.toMutableStateList()
            }

            // True here means the group was just cleared.
            onGroupCheckChange(isGroupSelected)
        }
    }
}
