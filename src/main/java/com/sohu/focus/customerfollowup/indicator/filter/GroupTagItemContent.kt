/*
 * Draws the header row for one filter group in a lazy list: a status icon and then an Android
 * view, with the whole row clickable. The icon depends on the group's tags and on the selection
 * map read through the provider when the row is composed.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.foundation.Image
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
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.onClick

@Composable
internal fun LazyItemScope.GroupTagItemContent(
    index: Int,
    tagGroup: FilterTagGroup,
    selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    onAllSelectChange: (Boolean, List<FilterTag>?) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged(groupTagSizeChanged)
            .padding(
                top = if (index == 0) 0.dp else 10.dp,
                bottom = 10.dp
            )
            .onClick(
                onClick = groupTagOnClick(tagGroup, selectedStateProvider, onAllSelectChange)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A group whose tag list is null or empty gets the unselectable icon and is never checked
        // against the selection map.
        val resId = if (tagGroup.tags.isNullOrEmpty()) {
            R.drawable.icon_filter_title_unselectable
        } else {
            selectedStateProvider()[tagGroup.groupCode]?.let {
                // The row shows as selected only when this group's stored list has as many entries
                // as the group has tags, for example 3 of 3; 2 of 3, or no entry for the group,
                // gives the unselected icon.
                if (it.size == tagGroup.tags.size) {
                    R.drawable.icon_filter_title_selected
                } else {
                    R.drawable.icon_filter_title_unselected
                }
            } ?: R.drawable.icon_filter_title_unselected
        }
        Image(
            painter = painterResource(id = resId),
            modifier = Modifier.padding(end = 5.dp),
            contentDescription = null
        )
        AndroidView(
            factory = groupTagFactory,
            update = groupTagUpdate(tagGroup)
        )
    }
}
