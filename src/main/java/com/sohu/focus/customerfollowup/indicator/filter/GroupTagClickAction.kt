/*
 * Wraps a click on one tag in a function that takes no arguments. When invoked, it calls
 * selectedStateProvider at that moment and passes the returned selection map to onGroupTagClick,
 * along with the group code, the tag code and the tag name.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup

internal class GroupTagClickAction(
    private val onGroupTagClick: (SnapshotStateMap<Long, SnapshotStateList<Long>>, Long, Long, String) -> Unit,
    private val selectedStateProvider: () -> SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val tagGroup: FilterPersonTagGroup,
    private val tag: FilterPersonTag,
) : () -> Unit {
    override fun invoke() {
        onGroupTagClick(selectedStateProvider(), tagGroup.groupCode, tag.code, tag.name)
    }
}
