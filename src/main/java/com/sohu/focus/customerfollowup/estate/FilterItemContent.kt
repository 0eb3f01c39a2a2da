/*
 * Renders one filter node's options as rows of tags, three to a row, inside a lazy list item. A
 * flat node reads its selection from stateMap for single-select or stateListMap for multi-select,
 * keyed by the node key. A grouped node reads it from the nested maps, keyed first by the node key
 * and then by the group key. The composable itself only reads these snapshot collections. Clicks
 * are handed to action objects that receive the same maps and the dialog, and when those
 * collections change the tags recompose.
 */
package com.sohu.focus.customerfollowup.estate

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
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.filter.ui.TagItem
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * The state maps and the dialog are passed in from outside and shared with the click actions
 * created below, so they are not copied here.
 */
class FilterItemContent(
        private val filter: FilterNode,
        private val stateMap: SnapshotStateMap<String, MutableState<String>>,
        private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>,
        private val dialog: EstateFilter2BottomDialog,
        private val stateMapListMap: SnapshotStateMap<String, SnapshotStateMap<String, SnapshotStateList<String>>>,
        private val stateMapMap: SnapshotStateMap<String, SnapshotStateMap<String, MutableState<String>>>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The flat branch splits the children into rows of three, so seven children give rows of
        // 3, 3 and 1.
        if (!filter.isGroup) {
            filter.children.chunked(3).forEach { items ->
                Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                ) {
                    // && binds tighter than ||, so a single-select node compares its stored value
                    // with the child key, while a multi-select node checks whether the stored list
                    // contains it. A missing map entry gives false, so nothing is shown as
                    // selected.
                    items.forEachIndexed { subIndex2, child ->
                        val selected = !filter.isMulti && stateMap[filter.key]?.value == child.key || filter.isMulti && stateListMap[filter.key]?.contains(child.key) == true
                        TagItem(
                                selected,
                                child.value,
                                modifier = BackgroundModifier(scope, subIndex2, selected)
                                        .onClick(ItemClickAction(filter, stateMap, dialog, child, stateListMap))
                        )
                    }
                }
            }
        } else {
            // Each group gets a header row followed by its own tag grid. Only the first header has
            // no top padding, so the list starts flush.
            filter.children.forEachIndexed { gIndex, group ->
                val topPadding = if (gIndex == 0) 0.dp else 10.dp
                // The whole header row is clickable and is routed to GroupClickAction with the
                // nested list map.
                Row(
                        modifier = Modifier
                                .padding(top = topPadding, bottom = 10.dp)
                                .onClick(GroupClickAction(group, stateMapListMap, filter)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    if (group.isMulti) {
                        val selectSet = stateMapListMap[filter.key]?.get(group.key)
                        // The header counts as checked when the number of stored keys equals the
                        // number of children, so a group of 4 with 4 stored keys shows the
                        // selected icon. This compares counts, not contents, and an absent list
                        // stays unchecked.
                        val isChecked = selectSet != null && selectSet.size == group.children.size
                        Image(
                                modifier = Modifier.padding(end = 5.dp),
                                painter = painterResource(id = if (isChecked) R.drawable.icon_filter_title_selected else R.drawable.icon_filter_title_unselected),
                                contentDescription = null
                        )
                    }
                    Text(
                            text = group.value,
                            color = color_666666,
                            fontSize = 13.sp
                    )
                }
                group.children.chunked(3).forEach { items ->
                    Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                    ) {
                        items.forEachIndexed { subIndex, subChild ->
                            val selected = group.let {
                                // A single-select group compares the MutableState in stateMapMap
                                // with the sub-child key, and a multi-select group looks the key
                                // up in stateMapListMap. A missing entry at either level yields
                                // false.
                                if (!it.isMulti) {
                                    stateMapMap[filter.key]?.get(it.key)?.value == subChild.key
                                } else {
                                    stateMapListMap[filter.key]?.get(it.key)?.contains(subChild.key) == true
                                }
                            }
                            // Here the background and the click sit on a centring Box around
                            // TagItem, rather than on TagItem itself as in the flat branch.
                            Box(
                                    modifier = BackgroundModifier(scope, subIndex, selected)
                                            .onClick(FilterItemClick(group, stateMapMap, filter, dialog, subChild, stateMapListMap)),
                                    contentAlignment = Alignment.Center
                            ) {
                                TagItem(
                                        selected,
                                        subChild.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tag takes a third of the parent width through fillParentMaxWidth. The third column,
     * index 2, gets no end padding, and the other columns get a 5dp gap. The minimum height is
     * 35dp, and the background colour follows the selected flag.
     */
    @Composable
    private fun BackgroundModifier(scope: LazyItemScope, subIndex2: Int, selected: Boolean) = with(scope) { Modifier.fillParentMaxWidth(1f / 3) }
            .padding(end = if (subIndex2 == 2) 0.dp else 5.dp, bottom = 5.dp)
            .defaultMinSize(minHeight = 35.dp)
            .background(if (selected) color_134AED_14 else color_F5F7FA, RoundedCornerShape(2.dp))
}
