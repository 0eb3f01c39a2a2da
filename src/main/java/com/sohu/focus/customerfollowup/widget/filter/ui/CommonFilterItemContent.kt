/*
 * Builds the lazy-list item content for one filter section, laying its options out as rows of
 * three tags whose highlight comes from shared Compose snapshot state. Flat filters read their
 * selection from stateMap (single choice) or stateListMap (multi choice), keyed by the filter's
 * key. Grouped filters read from mapMap or mapListMap, keyed first by the filter's key and then by
 * the group's key. Clicks hand the same maps to ItemClickAction, GroupToggleAction or
 * ClickItemAction. Because the maps are snapshot state, changes written to them recompose these
 * tags.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Returns a composable lambda instead of emitting UI directly; its LazyItemScope receiver is what
 * makes fillParentMaxWidth available to the tags below.
 */
fun commonFilterItemContent(
    filter: FilterNode,
    stateMap: SnapshotStateMap<String, MutableState<String>>,
    stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
    commonFilter: CommonFilter,
    mapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
    mapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>
): @Composable LazyItemScope.() -> Unit {
    return {
        // isGroup picks the layout: false renders the children directly as tags, while true
        // renders each child as a titled group with its own tags.
        if (!filter.isGroup) {
            // chunked(3) splits the children into rows of at most three. For example, 7 children
            // give rows of 3, 3 and 1, and the lone tag in the last row still takes a third of the
            // width, aligned to the start.
            filter.children.chunked(3).forEach { subList ->
                Row(verticalAlignment = Alignment.Top, modifier = Modifier) {
                    subList.forEachIndexed { index, node ->
                        val selected: Boolean = if (filter.isMulti) {
                            // A missing list for the filter key counts as unselected rather than
                            // failing.
                            stateListMap[filter.key]?.contains(node.key) ?: false
                        } else {
                            // Single choice compares the one stored key with this node's key; a
                            // missing entry gives null, which leaves a non-null key unselected.
                            stateMap[filter.key]?.value == node.key
                        }
                        val shape = RoundedCornerShape(2.dp)
                        // Each tag takes a third of the parent's width. The end gap is dropped at
                        // index 2, so the third tag sits flush with the right edge. Padding comes
                        // before background, so the gaps stay unpainted.
                        TagItem(
                            isSelected = selected,
                            text = node.value,
                            modifier = Modifier
                                .fillParentMaxWidth(1f / 3f)
                                .padding(
                                    end = if (index == 2) 0.dp else 5.dp,
                                    bottom = 5.dp
                                )
                                .defaultMinSize(minHeight = 35.dp)
                                .background(
                                    color = if (selected) color_134AED_14 else color_F5F7FA,
                                    shape = shape
                                )
                                .onClick {
                                    // A fresh action is built with the tapped node and the
                                    // flat-filter maps, then invoked at once with ().
                                    ItemClickAction(
                                        filter,
                                        stateMap,
                                        commonFilter,
                                        node,
                                        stateListMap
                                    )()
                                },
                        )
                    }
                }
            }
        } else {
            // Each child here is a group header whose own children are the tags. Group 0 gets no
            // top padding, so only later headers are separated by 10dp.
            filter.children.forEachIndexed { groupIndex, nodeFirst ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .padding(top = if (groupIndex == 0) 0.dp else 10.dp, bottom = 10.dp)
                        .onClick {
                            // Tapping anywhere on the header row runs the toggle; of the state
                            // maps, only mapListMap is passed to it.
                            GroupToggleAction(nodeFirst, mapListMap, filter)()
                        }
                ) {
                    // The title icon appears only for multi-choice groups. It shows selected when
                    // the stored list size equals the group's child count, for example 4 of 4
                    // picked; 3 of 4, or a missing list (null size), shows unselected.
                    if (nodeFirst.isMulti) {
                        Image(
                            painter = painterResource(
                                id = if (mapListMap[filter.key]?.get(nodeFirst.key)?.size == nodeFirst.children.size)
                                    R.drawable.icon_filter_title_selected
                                else
                                    R.drawable.icon_filter_title_unselected
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 5.dp)
                        )
                    }
                    Text(
                        text = nodeFirst.value,
                        fontSize = 13.sp,
                        color = color_666666
                    )
                }
                // Same three-per-row layout as the flat branch, repeated under each group header.
                nodeFirst.children.chunked(3).forEach { subList ->
                    Row(verticalAlignment = Alignment.Top, modifier = Modifier) {
                        subList.forEachIndexed { index, node ->
                            val selected: Boolean =
                                if (nodeFirst.isMulti) {
                                    // The lookup goes two levels deep, filter key then group key,
                                    // so each group keeps its own selection; a missing level at
                                    // either step yields unselected.
                                    mapListMap[filter.key]?.get(nodeFirst.key)?.contains(node.key) ?: false
                                } else {
                                    mapMap[filter.key]?.get(nodeFirst.key)?.value == node.key
                                }
                            val shape = RoundedCornerShape(2.dp)
                            // Unlike the flat branch, sizing, background and click sit on a
                            // centering Box, and TagItem receives only the selection and text.
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .fillParentMaxWidth(1f / 3f)
                                    .padding(
                                        end = if (index == 2) 0.dp else 5.dp,
                                        bottom = 5.dp
                                    )
                                    .defaultMinSize(minHeight = 35.dp)
                                    .background(
                                        color = if (selected) color_134AED_14 else color_F5F7FA,
                                        shape = shape
                                    )
                                    .onClick {
                                        // Named arguments pass the group, the whole filter, the
                                        // tapped tag and both nested maps.
                                        ClickItemAction(
                                            group = nodeFirst,
                                            stateMapMap = mapMap,
                                            filterNode = filter,
                                            commonFilter = commonFilter,
                                            tagNode = node,
                                            stateMapListMap = mapListMap
                                        )()
                                    }
                            ) {
                                TagItem(
                                    isSelected = selected,
                                    text = node.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
