package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.*

private fun TagItemClickHandler(
    onInterceptClick: (String, Int) -> Boolean,
    filterLabel: String,
    tag: FilterTag,
    onTagClick: (SnapshotStateList<Int>, Int) -> Unit,
    selections: () -> SnapshotStateList<Int>
) = {
    if (onInterceptClick(filterLabel, tag.code)) {

    } else {
        // Reached only when onInterceptClick returns false; an intercepted tag never reaches
        // onTagClick.
        onTagClick(selections(), tag.code)
    }
}

private val TagItem3: (IntSize) -> Unit = {
    println("组件大小: 宽-${it.width} 高-${it.height}")
}

/**
 * The default intercepts nothing, so every click goes to onTagClick.
 */
private val TagItem4: (String, Int) -> Boolean = { filterLabel, tagCode -> false }

// Adds a title label item, then one row item for every three tags.
fun LazyListScope.TagItem(
    title: String,
    tagProvider: () -> List<FilterTag>,
    selectedStateProvider: () -> SnapshotStateList<Int>,
    onTagClick: (SnapshotStateList<Int>, Int) -> Unit,
    onSizeChange: (IntSize) -> Unit = TagItem3,
    onInterceptClick: (String, Int) -> Boolean = TagItem4,
) {
    // The title is the item key, so two TagItem calls with the same title in one list would clash.
    item(key = title) {
        // The label is told whether the tag list is empty; with no tags it is the only item added.
        FilterFactorLabel(title, tagProvider().isEmpty())
    }
    // Each chunk holds at most three tags, so seven tags give rows of 3, 3 and 1, and a partial
    // last row stays left-aligned.
    tagProvider().chunked(3).forEach { chunked ->
        item {
            // Every row reports its own size, so onSizeChange runs once per row, not once for the
            // whole group.
            val modifier = Modifier.onSizeChanged(onSizeChange)
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                chunked.onEachIndexed { index, tag ->
                    val handler = TagItemClickHandler(onInterceptClick, title, tag, onTagClick, selectedStateProvider)
                    val selectedColor = if (selectedStateProvider().contains(tag.code)) {
                        // A selected tag that onInterceptClick reports as intercepted gets the
                        // lighter 10 variant instead of the 14 variant, marking it as locked.
                        if (onInterceptClick(title, tag.code)) {
                            color_134AED_10
                        } else {
                            color_134AED_14
                        }
                    } else {
                        color_F5F7FA
                    }
                    val textColor = if (selectedStateProvider().contains(tag.code)) {
                        // The text colour follows the same rule as the background, so both must
                        // change together.
                        if (onInterceptClick(title, tag.code)) {
                            color_134AED_70
                        } else {
                            color_134AED
                        }
                    } else {
                        color_666666
                    }
                    // Each cell takes a third of the parent width. Only the third cell in a row
                    // drops the end padding, so a single-tag row keeps its 5dp end gap.
                    val weight = Modifier
                        .fillParentMaxWidth(0.33333334f)
                        .padding(bottom = 5.dp, end = if (index == 2) 0.dp else 5.dp)
                        .defaultMinSize(minHeight = 35.dp)
                        .background(color = selectedColor, RoundedCornerShape(2.dp))
                        .onClick {
                            handler()
                        }
                    Box(
                        modifier = weight,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            modifier = Modifier,
                            text = tag.name,
                            color = textColor,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )

                        if (selectedStateProvider().isNotEmpty()) {
                            println("选中项 ${selectedStateProvider()}")
                        }
                        if (selectedStateProvider().contains(tag.code)) {
                            // The check icon follows the same intercept rule as the colours, so
                            // the disabled icon goes only with the dimmed colours.
                            val imageId = if (onInterceptClick(title, tag.code)) {
                                R.drawable.icon_filter_text_selected_disable
                            } else {
                                R.drawable.icon_filter_text_selected
                            }
                            Image(
                                painter = painterResource(imageId),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.BottomEnd),
                            )
                        }
                    }
                }
            }
        }
    }
}
