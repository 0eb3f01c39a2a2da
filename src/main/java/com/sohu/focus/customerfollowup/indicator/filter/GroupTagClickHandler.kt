/*
 * Turns a click on one tag in a filter group into a no-argument function; invoking it passes the
 * current selection map, the group's code and the tag's code and name to the click callback.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup

internal class GroupTagClickHandler(
    private val onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, groupCode: Int, tagCode: Int, tagName: String) -> Unit,
    private val selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    private val tagGroup: FilterTagGroup,
    private val tag: FilterTag
): () -> Unit {
    override fun invoke() {
        // The provider is read at click time, so the callback gets the selection as it is then.
        onGroupTagClick(
            selectedStateProvider(),
            tagGroup.groupCode,
            tag.code,
            tag.name
        )
    }
}
