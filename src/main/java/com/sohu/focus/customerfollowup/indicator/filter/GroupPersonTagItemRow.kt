/*
 * Draws one header row for a person-tag group: a selection icon followed by an embedded Android
 * view that shows the group. The icon reflects the current selection, read from the map that
 * selectedStateProvider returns. Tapping anywhere on the row goes to onAllSelectClick, which
 * handles selecting or clearing the whole group through onAllSelectChange.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup
import com.sohu.focus.customerfollowup.widget.onClick

@Composable
internal fun LazyItemScope.GroupPersonTagItemRow(
    index: Int,
    tagGroup: FilterPersonTagGroup,
    selectedStateProvider: () -> SnapshotStateMap<Long, SnapshotStateList<Long>>,
    onAllSelectChange: (Boolean, List<FilterPersonTag>) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged(GroupPersonTagItemSizeChanged)
            .padding(top = if (index == 0) 0.dp else 10.dp, bottom = 10.dp)
            .onClick {
                // onAllSelectClick builds a handler from the group, the provider and the callback,
                // and the trailing () runs that handler at once on each click.
                onAllSelectClick(tagGroup, selectedStateProvider, onAllSelectChange)()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val tags = tagGroup.tags
        Image(
            modifier = Modifier.padding(end = 5.dp),
            painter = painterResource(
                if (tags.isNullOrEmpty()) {
                    R.drawable.icon_filter_title_unselectable
                } else {
                    // The group counts as selected when every one of its tags is selected
                    if (selectedStateProvider()[tagGroup.groupCode]?.size == tags.size) {
                        R.drawable.icon_filter_title_selected
                    } else {
                        // Any shortfall lands here. For a group with 3 tags, 2 selected codes give
                        // this icon, and a missing map entry gives a null size that never equals
                        // 3.
                        R.drawable.icon_filter_title_unselected
                    }
                }
            ),
            contentDescription = null
        )
        // The native view is built by the shared factory, and the update built from tagGroup
        // applies the group's data to it.
        AndroidView(
            factory = GroupPersonTagItemRowFactory,
            update = GroupPersonTagItemRowUpdate(tagGroup)
        )
    }
}
