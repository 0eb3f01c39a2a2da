package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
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
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_666666_50
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * Adds a title row, a row of fixed time labels and a row of custom range labels. timeSelected is
 * read through the keys "label", "start" and "end".
 */
fun LazyListScope.TimeItem(
    title: String,
    fixedLabels: List<String>,
    timeSelected: SnapshotStateMap<String, String>,
    supportFragmentManager: FragmentManager,
    onTimeClick: (SnapshotStateMap<String, String>, label: String) -> Unit,
    onSizeChange: (IntSize) -> Unit,
    onInterceptClick: (groupCode: String, currItemCode: String) -> Boolean
) {
    //当前选中的时间是否被拦截
    val isInGroup = if (timeSelected["label"].isNullOrEmpty()) {
        // With no selected label, onInterceptClick is not called and nothing is treated as
        // intercepted.
        false
    } else {
        // Worked out once per composition of this scope. Every label below reuses it, so a
        // selection change only shows once this function runs again.
        onInterceptClick(title, timeSelected["label"] ?: "")
    }
    // LazyColumn keys must be unique, so two TimeItem blocks with the same title in one list would
    // clash.
    item(key = title) { FilterFactorLabel(title, false) }
    //固定时间
    item {
        Row(
            modifier = Modifier.onSizeChanged(onSizeChange),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each label takes a third of the parent's width. Three labels fill the row, and any
            // further labels go past its edge.
            fixedLabels.forEachIndexed { index, label ->
                val hasGroup = onInterceptClick(title, label)
                // Only index 2 drops its end padding, so the third cell sits flush against the
                // right edge.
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
                            // A selected label that onInterceptClick flags gets the lighter tint
                            // (10 instead of 14).
                            if (hasGroup) {
                                color_134AED_10
                            } else {
                                color_134AED_14
                            }
                        } else color_F5F7FA,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .onClick(onClick = {
                        timeItemClick(
                            hasGroup,
                            isInGroup,
                            onTimeClick,
                            timeSelected,
                            label
                        )
                    })
                Box(modifier = fixedTimeItemModifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = label,
                        color = when {
                            // This case is checked first. When the current selection is
                            // intercepted, every other label is greyed out, even one of its own
                            // group.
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
                        // The disabled check icon marks a selection that onInterceptClick flags.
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
            // When the selected label is one of the range labels, every range cell widens to two
            // thirds. With two range labels, that is 4/3 of the parent.
            getRangeTimeLabels().forEach { label ->
                val customTimeItemModifier = Modifier.Companion
                    .fillParentMaxWidth(
                        if (getRangeTimeLabels().contains(timeSelected["label"])) 0.6666667f
                        else 0.33333334f
                    )
                    .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 5.dp)
                    .defaultMinSize(minWidth = 0.dp, minHeight = 35.dp)
                    .background(
                        color = if (
                            getRangeTimeLabels().contains(timeSelected["label"])
                            && !timeSelected["start"].isNullOrEmpty()
                            && !timeSelected["end"].isNullOrEmpty()
                        ) {
                            // The background is highlighted only once both start and end are
                            // non-empty. A range label chosen without dates keeps the plain
                            // background, although its text is already coloured as selected.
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
                        rangeTimeItemClick(
                            timeSelected,
                            onInterceptClick,
                            title,
                            supportFragmentManager,
                            onTimeClick,
                            label
                        )
                    })
                //是否有范围时间
                val needRangeTime = getRangeTimeLabels().contains(timeSelected["label"])
                //拼接起止时间
                val rangeTime = if (needRangeTime) {
                    "${timeSelected["start"] ?: ""} - ${timeSelected["end"] ?: ""}"
                } else label
                // When a range label is selected, every range cell shows the same "start - end"
                // text instead of its own label. Missing ends show as empty, for example " - ".
                Box(
                    modifier = customTimeItemModifier,
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = rangeTime,
                        color = when {
                            // needRangeTime depends only on the selection. Because of that, all
                            // range cells take the selected colour together.
                            isInGroup && !needRangeTime -> color_666666_50
                            needRangeTime -> {
                                // Interception is checked for this cell's own label, not for the
                                // selected one.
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
                        // The icon follows needRangeTime, so it shows on every range cell at once.
                        // It appears even while start or end is still empty.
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
