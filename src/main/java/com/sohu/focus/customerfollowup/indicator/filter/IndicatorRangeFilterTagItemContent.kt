/*
 * Draws one row of filter tags inside a lazy list item, each tag a box one third of the list's
 * width. A tag is highlighted when its code is in the list that selectedStateProvider returns. The
 * row passes its size changes to the handler built by tagItemSizeChange from onSizeChange and
 * tagProvider. Each tag's clicks go to the handler built by tagItemClick from onTagClick, the
 * selection provider and that tag. The selection is read again on every recomposition, so changes
 * to that snapshot list update the colours and the marker.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Only tags is drawn here, while tagProvider is only handed to the size-change handler.
 */
private class IndicatorRangeFilterTagItemContent(
    private val onSizeChange: (IntSize) -> Unit,
    private val tagProvider: () -> List<FilterTag>,
    private val tags: List<FilterTag>,
    private val selectedStateProvider: () -> SnapshotStateList<Int>,
    private val onTagClick: (SnapshotStateList<Int>, Int, String) -> Unit,
) {
    /**
     * Takes the LazyItemScope so each tag can be sized against the list's width through
     * fillParentMaxWidth.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.onSizeChanged(
                remember(onSizeChange, tagProvider) {
                    // Keyed on both inputs, so the same size callback is kept across
                    // recompositions until one of them changes.
                    tagItemSizeChange(onSizeChange, tagProvider)
                }
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With each box one third of the width, three tags fill a row, and index is used only
            // to choose the end padding.
            tags.forEachIndexed { index, tag ->
                Box(
                    modifier = with(scope) {
                        // The fraction is taken from the list's width, not the row's, and the
                        // padding below is applied inside that width, so three boxes span the full
                        // width.
                        Modifier.fillParentMaxWidth(0.333333333333f)
                    }
                        // The third tag of a row has no end spacing.
                        .padding(end = if (index == 2) 0.dp else 5.dp, bottom = 5.dp)
                        .defaultMinSize(minHeight = 35.dp)
                        .background(
                            color = if (selectedStateProvider().contains(tag.code)) {
                                // The selection is matched by tag.code, so any tags sharing a code
                                // are highlighted together.
                                color_134AED_14
                            } else {
                                color_F5F7FA
                            },
                            shape = RoundedCornerShape(2.dp)
                        )
                        .onClick(
                            onClick = remember(onTagClick, selectedStateProvider, tag) {
                                // Keyed on the tag as well, so each tag keeps its own remembered
                                // click handler.
                                tagItemClick(
                                    onTagClick,
                                    selectedStateProvider,
                                    tag
                                )
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Names longer than two lines are cut off with an ellipsis.
                    Text(
                        text = tag.name,
                        color = if (selectedStateProvider().contains(tag.code)) {
                            color_134AED
                        } else {
                            color_666666
                        },
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // The selected marker is drawn in the box's bottom-end corner, over the text,
                    // only while the tag's code is selected.
                    if (selectedStateProvider().contains(tag.code)) {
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
