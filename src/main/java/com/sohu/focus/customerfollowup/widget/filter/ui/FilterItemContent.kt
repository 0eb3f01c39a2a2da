/*
 * Renders one filter option as a lazy-list item, choosing the layout by the option's concrete
 * type. A flat option becomes rows of up to three selectable tags; a grouped option becomes, for
 * each group, a clickable header with a selection icon followed by rows of that group's tags.
 * Selection state is read from the window's view model on every composition, and clicks are handed
 * to the window, which owns the update.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.filter.FilterOption
import com.sohu.focus.customerfollowup.widget.filter.GroupMultiOption
import com.sohu.focus.customerfollowup.widget.filter.MultiOption
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

class FilterItemContent(private val filter: FilterOption,private val window: FilterWindow) {
    @Composable
    fun LazyItemScope.Item() {
        // Any other option type falls through to the empty branch and renders nothing.
        when(filter){
            is FilterOption.NonGroup -> {
                // Chunking by three gives one Row per three children, e.g. seven children give
                // rows of 3, 3 and 1, with the last tag sitting alone at the start.
                filter.children.chunked(3).forEach {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        it.forEachIndexed { index, node ->
                            val isSelected = window.viewModel.isSelected(filter,node)
                            // Each tag takes a third of the list's width, which is why this runs
                            // in LazyItemScope; only the third tag in a row drops its 5dp end gap.
                            val itemModifier = Modifier
                                .fillParentMaxWidth(0.33333334f)
                                .padding(start = 0.dp, top = 0.dp, end = if (index == 2) 0.dp else 5.dp, bottom = 5.dp)
                                .height(35.dp)
                                .background(
                                    color = if (isSelected) color_134AED_14 else color_F5F7FA,
                                    shape = RoundedCornerShape(2.dp)
                                ).onFastClick(onClick = {
                                    window.onNodeClick(filter,node)
                                })
                            TagItem(isSelected = isSelected, text = node.value, itemModifier)
                        }
                    }
                }
            }
            is GroupMultiOption -> {
                // Every group after the first gets 10dp of space above its header.
                filter.children.forEachIndexed { index,it ->
                    Row(
                        modifier = Modifier
                            .padding(start = 0.dp, top = if(index == 0) 0.dp else 10.dp, end = 0.dp, bottom = 10.dp)
                            .onFastClick {
                                window.onGroupClick(it)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The cast requires each group child to be a MultiOption; any other type
                        // throws ClassCastException here.
                        Image(
                            painter = painterResource(
                                if (window.viewModel.isGroupSelected(it as MultiOption)) R.drawable.icon_filter_title_selected
                                else R.drawable.icon_filter_title_unselected
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 5.dp),
                        )
                        Text(it.value, fontSize = 13.sp, color = color_666666)
                    }
                    val option = it as MultiOption
                    // The window's TagRow lays out the group's tags in rows of three, receiving
                    // the chunk together with the group and the outer filter.
                    option.children.chunked(3).forEach { children ->
                        window.TagRow(this, children,option,filter)
                    }
                }
            }
            else -> {}
        }
    }


}
