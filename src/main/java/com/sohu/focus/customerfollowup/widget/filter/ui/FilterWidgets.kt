/*
 * Builds the filter panel's Compose pieces: tag chips, section labels, and LazyListScope builders
 * that add header and chip-row items to a lazy list. PersonItem lays tags out three per row and
 * TimeItem lays out fixed time chips plus one custom-range chip. Both read selection from
 * caller-owned snapshot collections on every recomposition, and a selection change redraws the
 * chips. Clicks go to caller callbacks. An optional intercept predicate can block clicks and show
 * selected chips in a paler look with a disabled check mark. Row size changes are reported through
 * onSizeChange.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_70
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_666666_50
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Centred chip text that is blue when selected and grey otherwise, limited to two ellipsised
 * lines; the check mark overlays the text rather than taking space beside it.
 */
@Composable
fun TagItem(isSelected: Boolean, text: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = if (isSelected) color_134AED else color_666666,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
        // The mark needs BoxScope for its bottom-end alignment, so it can only be drawn inside
        // this Box.
        if (isSelected) {
            SelectedImage()
        }
    }
}

/**
 * Pins the selected check-mark drawable to the bottom-end corner of the enclosing Box; it has no
 * content description, so screen readers skip it.
 */
@Composable
fun BoxScope.SelectedImage() {
    Image(
        painter = painterResource(id = R.drawable.icon_filter_text_selected),
        contentDescription = null,
        modifier = Modifier.align(Alignment.BottomEnd)
    )
}

/**
 * Forty-dp header row: a small rounded accent bar, the bold title and, when isEmpty, a filler
 * divider and an empty-content tip.
 */
@Composable
fun SectionLabel(text: String, isEmpty: Boolean) {
    Row(
        modifier = Modifier.height(40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .padding(
                    end = 5.dp
                )
                .background(
                    color_134AED, RoundedCornerShape(2.dp)
                )
                .width(3.dp)
                .height(11.dp)
        )
        Text(text = text, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // The divider's weight(1f) takes all width left after the title, pushing the tip text to
        // the row's end.
        if (isEmpty) {
            Divider(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .weight(1f),
                color = color_EEEEEE, thickness = 0.5.dp
            )
            Text(
                text = "暂无内容",
                color = color_BBBBBB,
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Places a tag group inside a box that reports its size changes.
 */
@Composable
fun LazyListScope.itemWrapper(
    title: String,
    tagGroupProvider: () -> List<FilterTagGroup>,
    selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
    onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit,
    onSizeChange: (IntSize) -> Unit = {}
) {
    // onSizeChanged fires whenever this Box's measured size changes, and the size is handed
    // straight to onSizeChange, which does nothing by default.
    Box(
        Modifier
            .onSizeChanged {
                onSizeChange.invoke(it)
            },
        contentAlignment = Alignment.TopStart
    ) {
        GroupTagItem(
            title,
            tagGroupProvider,
            selectedStateProvider,
            onGroupTagClick
        )
    }
}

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
    // An empty title adds no header item, so only the chip rows appear.
    if (title.isNotEmpty()) {
        // The title is the item key, so two sections with the same title in one list would clash.
        item(key = title) {
            FilterFactorLabel(title, tagProvider().isEmpty(), showEmptyTip)
        }
    }
    // Each chunk of up to three tags becomes its own lazy item; seven tags give rows of 3, 3 and
    // 1, and the last row keeps its single chip at one-third width.
    tagProvider().chunked(3).forEach { rowFactors ->
        item {
            Row(
                modifier = Modifier.onSizeChanged(onSizeChange),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // index == 2 is the third chip in a row, which drops its end gap so three thirds
                // meet the list edge.
                rowFactors.forEachIndexed { index, item ->
                    val paddingEnd =
                        if (index == 2) 0.dp else 5.dp
                    // Width is taken first as a third of the list, then padding is applied inside
                    // that slot, so the background is drawn only inside the padding and the 5 dp
                    // gaps stay unpainted.
                    Box(
                        modifier = Modifier
                            .fillParentMaxWidth(0.33333333333333334f)
                            .padding(start = 0.dp, top = 0.dp, end = paddingEnd, bottom = 5.dp)
                            .defaultMinSize(minHeight = 35.dp)
                            .background(
                                if (selectedStateProvider().contains(item.code)) {
                                    // A selected code turns blue, or a paler blue when the
                                    // intercept predicate returns true for it; unselected codes
                                    // get the neutral grey fill.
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
                                // When the predicate returns true the click is swallowed and the
                                // selection list is left alone; otherwise the current list, the
                                // code and the title go to onTagClick.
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
                        // Text colour follows the same three cases as the background:
                        // intercepted-selected, selected, unselected.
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
                        // The mark switches to the disabled drawable when the predicate returns
                        // true for this code.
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

/**
 * Labels shown as the fixed-period chips when a caller passes this list as fixedLabels.
 */
val fixedTimeLabels = listOf("今日", "近7日", "近30日")

/**
 * The single custom-range label; TimeItem reads this list directly for its second row and to tell
 * whether the current selection is a range.
 */
val rangeTimeLabels = listOf("自定义")

/**
 * timeSelected holds the selection under the keys "label", "start" and "end", and the chips both
 * read and write these keys.
 */
fun LazyListScope.TimeItem(
    title: String,
    fixedLabels: List<String>,
    timeSelected: SnapshotStateMap<String, String>,
    supportFragmentManager: FragmentManager,
    onTimeClick: (SnapshotStateMap<String, String>, label: String) -> Unit,
    onSizeChange: (IntSize) -> Unit = TimeItemSizeIgnore,
    onInterceptClick: (groupCode: String, currItemCode: String) -> Boolean = TimeItemInterceptNone
) {
    //当前选中的时间是否被拦截
    val isInGroup = if (timeSelected["label"].isNullOrEmpty()) {
        // A missing or empty label counts as not intercepted.
        false
    } else {
        // Evaluated once while the list items are built, so a later change to the selected label
        // takes effect only after TimeItem runs again.
        onInterceptClick(title, timeSelected["label"] ?: "")
    }
    // The header never shows the empty-content tip, because isEmpty is always false here.
    item(key = title) { FilterFactorLabel(title, false) }
    //固定时间
    item {
        // Fixed chips share one row, each one-third of the list width and a fixed 35 dp tall.
        Row(
            modifier = Modifier.onSizeChanged(onSizeChange),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // hasGroup is the intercept verdict for this chip's own label, separate from
            // isInGroup, which is the verdict for the current selection.
            fixedLabels.forEachIndexed { index, label ->
                val hasGroup = onInterceptClick(title, label)
                // The click builds a handler from hasGroup, isInGroup, the callback, the map and
                // this label, and invokes it at once, so the click logic lives in
                // TimeItemGroupClick.
                val fixedTimeItemModifier = Modifier.Companion
                    .fillParentMaxWidth(0.33333334f)
                    .padding(
                        start = 0.dp, top = 0.dp,
                        end = if (index == 2) 0.dp else 5.dp,
                        bottom = 5.dp
                    )
                    .height(35.dp)
                    .background(
                        color = if (timeSelected["label"] == label) {
                            if (hasGroup) {
                                color_134AED_10
                            } else {
                                color_134AED_14
                            }
                        } else color_F5F7FA,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .onClick(onClick = {
                        TimeItemGroupClick(
                            hasGroup,
                            isInGroup,
                            onTimeClick,
                            timeSelected,
                            label
                        )()
                    })
                Box(modifier = fixedTimeItemModifier, contentAlignment = Alignment.Center) {
                    // Branch order matters: while the current selection is intercepted, every
                    // other chip is dimmed to half-grey before the selected check is reached.
                    Text(
                        text = label,
                        color = when {
                            isInGroup && timeSelected["label"] != label -> color_666666_50
                            timeSelected["label"] == label -> {
                                if (hasGroup) {
                                    color_134AED_70
                                } else {
                                    color_134AED
                                }
                            }

                            else -> color_666666
                        },
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp,
                    )
                    //选中标识
                    if (timeSelected["label"] == label) {
                        // Only the chip whose label equals the selected label carries a mark, and
                        // it uses the disabled drawable when hasGroup is true.
                        Image(
                            painter = painterResource(
                                id = if (hasGroup) {
                                    R.drawable.icon_filter_text_selected_disable
                                } else {
                                    R.drawable.icon_filter_text_selected
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomEnd)
                        )
                    }
                }
            }
        }
    }
    //自定义时间
    item {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Once a range label is selected the chip widens from one third to two thirds so it
            // can hold the start and end text.
            rangeTimeLabels.forEach { label ->
                val customTimeItemModifier = Modifier.Companion
                    .fillParentMaxWidth(
                        if (rangeTimeLabels.contains(timeSelected["label"])) 0.6666667f
                        else 0.33333334f
                    )
                    .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 5.dp)
                    .defaultMinSize(minWidth = 0.dp, minHeight = 35.dp)
                    .background(
                        color = if (
                            rangeTimeLabels.contains(timeSelected["label"])
                            && !timeSelected["start"].isNullOrEmpty()
                            && !timeSelected["end"].isNullOrEmpty()
                        ) {
                            // The fill turns blue only when the range label is selected and both
                            // start and end are non-empty. A clicked chip first blanks start and
                            // end, so it shows neutral until TimeItemRangeClick leads to new
                            // values being set.
                            if (onInterceptClick(title, label)) {
                                color_134AED_10
                            } else {
                                color_134AED_14
                            }
                        } else color_F5F7FA,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .onClick(onClick = {
                        timeSelected["start"] = ""
                        timeSelected["end"] = ""
                        TimeItemRangeClick(
                            timeSelected,
                            onInterceptClick,
                            title,
                            supportFragmentManager,
                            onTimeClick,
                            label
                        )()
                    })
                //是否有范围时间
                val needRangeTime = rangeTimeLabels.contains(timeSelected["label"])
                //拼接起止时间
                val rangeTime = if (needRangeTime) {
                    "${timeSelected["start"] ?: ""} - ${timeSelected["end"] ?: ""}"
                } else label
                // With a range selected the chip shows start and end joined by " - ", with null
                // parts as empty text; start "a" and end "b" read "a - b". Otherwise it shows the
                // label itself.
                Box(
                    modifier = customTimeItemModifier,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = rangeTime,
                        color = when {
                            // needRangeTime looks only at the label, so the blue text and check
                            // mark can appear while the fill is still neutral because start or end
                            // is blank.
                            isInGroup && !needRangeTime -> color_666666_50
                            needRangeTime -> {
                                if (onInterceptClick(title, label)) {
                                    color_134AED_70
                                } else {
                                    color_134AED
                                }
                            }

                            else -> color_666666
                        },
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                    //选中标识
                    if (needRangeTime) {
                        // The mark shows whenever a range label is selected; the intercept verdict
                        // for this label picks the disabled drawable.
                        Image(
                            painter = painterResource(
                                id = if (onInterceptClick(title, label)) {
                                    R.drawable.icon_filter_text_selected_disable
                                } else {
                                    R.drawable.icon_filter_text_selected
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomEnd)
                        )
                    }
                }
            }
        }
    }
}

/**
 * 因子筛选Label
 */
@Composable
fun FilterFactorLabel(
    text: String,
    isEmpty: Boolean,
    showEmptyTip: Boolean = true
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .padding(end = 5.dp)
                .background(
                    color = color_134AED,
                    shape = RoundedCornerShape(2.dp)
                )
                .width(3.dp)
                .height(11.dp)
        )

        Text(text, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // The tip shows only when the list is empty and showEmptyTip is true; otherwise the row is
        // just the accent bar and title.
        if (isEmpty && showEmptyTip) {
            Divider(
                color = color_EEEEEE,
                thickness = 0.5.dp,
                modifier = Modifier
                    .padding(horizontal = 5.dp, vertical = 0.dp)
                    .weight(1f)
            )

            Text("暂无内容", color = color_BBBBBB, fontSize = 11.sp)
        }
    }
}

/**
 * Inside TimeItem the parameter with this same name shadows this function, so the calls there
 * reach the caller's callback.
 */
fun onTimeClick(){}
