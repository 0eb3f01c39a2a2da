/*
 * Draws one row of filter tags for a tag group, where each tag fills a third of the list's width
 * and shows as selected when its code is in that group's list in the shared selection map. The map
 * comes from a provider lambda and is read again for the background, the text colour and the check
 * icon. A click does not change the map here; it passes the map, the group code, and the tag's
 * code and name to the caller's handler.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Must be called inside a lazy list item, because fillParentMaxWidth needs LazyItemScope. Reading
 * the snapshot map and list during composition ties this row's recomposition to changes in the
 * selection.
 */
@Composable
private fun LazyItemScope.GroupTagRowContent(
    tags: List<FilterTag>,
    selectedListProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    tagGroup: FilterTagGroup,
    onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int, String) -> Unit
) {
    // Tags are laid out left to right and aligned to the top, so a short tag sits level with a
    // two-line neighbour.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The third tag (index 2) gets no end padding so the row ends flush, while every tag keeps
        // 5dp of bottom spacing.
        tags.forEachIndexed { index: Int, filterTag: FilterTag ->
            Box(
                modifier = Modifier
                    .fillParentMaxWidth(1 / 3F)
                    .padding(end = if (index == 2) 0.dp else 5.dp, bottom = 5.dp)
                    .defaultMinSize(minHeight = 35.dp)
                    .background(
                        color = if (selectedListProvider().get(tagGroup.groupCode)
                                ?.contains(filterTag.code) == true
                        ) color_134AED_14 else color_F5F7FA,
                        RoundedCornerShape(2.dp)
                    )
                    .onClick {
                        // The provider is called at click time, so the handler gets the map as it
                        // is when the tap happens.
                        onGroupTagClick.invoke(
                            selectedListProvider(),
                            tagGroup.groupCode,
                            filterTag.code,
                            filterTag.name
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // A selected tag is a group with a list that contains this tag's code; a missing
                // group counts as unselected.
                Text(
                    text = filterTag.name,
                    color = if (selectedListProvider().get(tagGroup.groupCode)
                            ?.contains(filterTag.code) == true
                    ) color_134AED else color_666666,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The selected icon is pinned to the box's bottom-end corner and shown only for
                // selected tags.
                if (selectedListProvider().get(tagGroup.groupCode)
                        ?.contains(filterTag.code) == true
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_filter_text_selected),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.BottomEnd)
                    )
                }
            }
        }
    }
}
