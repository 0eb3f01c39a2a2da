/*
 * Draws one lazy-list row of person tags for a single group. Each tag is a cell one third of the
 * list's width. A tag counts as selected when the list stored under the group's code in the shared
 * selection map holds the tag's code. Selected cells get a highlight background, a blue label and
 * a corner check image. A click hands the tag, its group, the selection provider and the callback
 * to a new GroupPersonTagClick and runs it at once.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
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
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * The selection map is read through a provider on every use rather than held, so each check sees
 * the current map.
 */
internal class GroupPersonTagItemContent(
    val tags: List<FilterPersonTag>,
    val selectedStateProvider: () -> SnapshotStateMap<Long, SnapshotStateList<Long>>,
    private val tagGroup: FilterPersonTagGroup,
    private val onGroupTagClick: (
        SnapshotStateMap<Long, SnapshotStateList<Long>>,
        groupCode: Long,
        personTagCode:Long,
        personTagName:String,
    ) -> Unit
){
    @Composable
    operator fun invoke(scope:LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Index 2 is treated as the last cell of the row and gets no end padding, so three
            // cells fill the width with 5.dp gaps between them.
            tags.forEachIndexed { index, tag ->
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .then(scope.run {
                            // This is one third as a Float, measured against the lazy list's
                            // parent width, not against this Row.
                            Modifier.fillParentMaxWidth(0.33333334f)
                        })
                        .padding(
                            end = if (index == 2) 0.dp else 5.dp,
                            bottom = 5.dp
                        )
                        .defaultMinSize(minHeight = 35.dp)
                        .background(
                            color = if (selectedStateProvider()[tagGroup.groupCode]?.contains(tag.code) == true) color_134AED_14 else color_F5F7FA,
                            shape = RoundedCornerShape(2.dp)
                        )
                        .onClick {
                            // A fresh GroupPersonTagClick is built on each click and invoked at
                            // once. Whatever state change follows from a click is done there, not
                            // in this class.
                            GroupPersonTagClick(
                                onGroupTagClick = onGroupTagClick,
                                selectedStateProvider = selectedStateProvider,
                                tagGroup = tagGroup,
                                tag = tag
                            )()
                        }
                ) {
                    // The label wraps to at most two lines and ends in an ellipsis. With the 35.dp
                    // minimum height, short names still give cells of the same height.
                    Text(
                        text = tag.name,
                        color = if (selectedStateProvider()[tagGroup.groupCode]?.contains(tag.code) == true) color_134AED else color_666666,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // This repeats the same selection test as the background and text colour. A
                    // group with no map entry gives null, which counts as unselected.
                    if (selectedStateProvider()[tagGroup.groupCode]?.contains(tag.code) == true) {
                        // The check image is pinned to the cell's bottom-right corner, over the
                        // label.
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
}
