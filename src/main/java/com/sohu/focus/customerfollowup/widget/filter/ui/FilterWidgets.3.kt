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
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_70
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/*
 * Person filter section: a title label when there is a title,
 * then rows of tag chips, three per row.
 */
@Suppress("FunctionName")
fun LazyListScope.PersonItem(
    title: String,
    tagProvider: () -> List<FilterPersonTag>,
    selectedStateProvider: () -> SnapshotStateList<Long>,
    onTagClick: (SnapshotStateList<Long>, Long, String) -> Unit,
    onSizeChange: (IntSize) -> Unit = {},
    showEmptyTip: Boolean = true,
    onInterceptClick: (title: String, code: Long) -> Boolean = { _, _ -> false }
) {
    // With an empty title there is no label item, and the empty-tip flag is never used.
    if (title.isNotEmpty()) {
        item(key = title) {
            // The label gets the emptiness of the tags so it can show the empty tip; with no tags,
            // no rows follow it.
            FilterFactorLabel(title, tagProvider().isEmpty(), showEmptyTip)
        }
    }
    // Each chunk of three tags becomes its own lazy item with no key, so rows are keyed by
    // position; a tag list that changes order or length shifts chips between rows.
    tagProvider().chunked(3).forEach { rowFactors ->
        item {
            // The size callback fires once per row, not once for the whole section, so the
            // receiver sees every row's size in turn.
            Row(
                modifier = Modifier.onSizeChanged(onSizeChange),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                rowFactors.forEachIndexed { index, item ->
                    val paddingEnd =
                        if (index == 2) 0.dp else 5.dp
                    // Each chip takes a third of the list's width rather than of the row, so a
                    // short last row of one or two chips stays left-aligned instead of stretching.
                    Box(
                        modifier = Modifier
                            .fillParentMaxWidth(0.33333333333333334f)
                            .padding(start = 0.dp, top = 0.dp, end = paddingEnd, bottom = 5.dp)
                            .defaultMinSize(minHeight = 35.dp)
                            .background(
                                if (selectedStateProvider().contains(item.code)) {
                                    // The intercept callback doubles as a "locked" query: it is
                                    // called during drawing as well as on click, so it must be
                                    // cheap and free of side effects.
                                    if (onInterceptClick.invoke(title, item.code)) {
                                        color_134AED_10
                                    } else {
                                        color_134AED_14
                                    }
                                } else {
                                    color_F5F7FA
                                },
                                shape = RoundedCornerShape(2.dp)
                            )
                            .onClick {
                                // A selected tag whose intercept check returns true is shown in
                                // the dimmed colours and disabled icon, and here the same check
                                // drops the click, so it stays selected and can't be toggled off
                                // from this chip.
                                val interceptor = onInterceptClick.invoke(title, item.code)
                                if (interceptor) {
                                    return@onClick
                                }
                                onTagClick.invoke(
                                    selectedStateProvider(),
                                    item.code,
                                    title,
                                )
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            item.name,
                            color = if (selectedStateProvider().contains(item.code)) {
                                if (onInterceptClick.invoke(title, item.code)) {
                                    color_134AED_70
                                } else {
                                    color_134AED
                                }
                            } else {
                                color_666666
                            },
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2
                        )
                        // The check mark at the bottom corner marks selection; without it,
                        // selection would show only through colour.
                        if (selectedStateProvider().contains(item.code)) {
                            Image(
                                painter = painterResource(
                                    id = if (onInterceptClick.invoke(title, item.code)) {
                                        R.drawable.icon_filter_text_selected_disable
                                    } else {
                                        R.drawable.icon_filter_text_selected
                                    },
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                            )
                        }
                    }
                }
            }
        }
    }
}
