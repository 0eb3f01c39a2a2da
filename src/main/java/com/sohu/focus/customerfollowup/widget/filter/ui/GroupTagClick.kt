/*
 * Handles a click on a single tag in a group: it asks the intercept callback first, and only if
 * that declines passes the shared selection map, group code and tag code to onGroupTagClick.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

private class GroupTagClick(
    private val onInterceptClick: (String, tagGroupCode: Int, tagCollection: List<FilterTag>, isGroupAction: Boolean) -> Boolean,
    private val title: String,
    private val tag: FilterTag,
    private val onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, groupCode: Int, tagIds: Int) -> Unit,
    private val selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    private val tagGroup: FilterTagGroup
) : () -> Unit {
    override fun invoke() {
        // The intercept sees no tag list and isGroupAction false.
        if (!onInterceptClick(title, tag.code, emptyList(), false)) {
            onGroupTagClick(selectedStateProvider(), tagGroup.groupCode, tag.code)
        }
    }
}
