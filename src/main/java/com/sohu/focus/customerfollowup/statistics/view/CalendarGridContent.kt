/*
 * Draws one month of a calendar as lazy grid items, one cell per day, and shows the custom time
 * range being picked. For each day it formats the date with StatisticTimeSelectDialog.sdf and
 * compares that string with the entries in selectTimeRange. From that match it decides the tint,
 * the corner shape, the text colour and the start or end label. A tap on a cell goes to
 * TimeRangeSelectClick, which receives the cell's current selection state, the shared range list,
 * the day's string and selectedType.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.icu.util.Calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8

import kotlin.jvm.internal.Ref

/**
 * The selectedDay, selectedMonth and selectedYear values are fixed when the object is built, while
 * currentYear and currentMonth are read from state each time a cell is composed.
 */
internal class CalendarGridContent(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<StatisticTimeSelectDialog.CalendarDay>>>,
    private val selectTimeRange: SnapshotStateList<String>,
    private val selectedDay: Int,
    private val selectedMonth: Int,
    private val selectedYear: Int,
    private val selectedType: MutableState<EnumUtils.RankTimeType>,
    private val currentYear: MutableState<Int>,
    private val currentMonth: MutableState<Int>
) : Function1<LazyGridScope, Unit> {

    /**
     * Adds a grid item for every day of every row in order, so the grid's column count decides how
     * the rows wrap.
     */
    override fun invoke(scope: LazyGridScope) {
        // The list is read from the Ref's element when invoke runs, so whatever list the Ref holds
        // at that moment is the one drawn.
        currentMonthDays.element.forEachIndexed { _, days ->
            days.forEach { day ->
                scope.item {
                    val calendar = Calendar.getInstance()
                    // Only year, month and day are set; the other fields keep the values from
                    // getInstance.
                    calendar.set(day.year, day.month, day.day)
                    val time = calendar.time
                    // Containment, index and the in-between test all compare strings in this one
                    // sdf format. For a range [A, B], only days strictly after A and before B get
                    // the in-range background, so the two ends are styled by isSelected.
                    val s = StatisticTimeSelectDialog.sdf.format(time)

                    //选中状态 Selected status
                    val isSelected = selectTimeRange.contains(s)
                    //选中项的索引
                    val rankType = selectTimeRange.indexOf(s)
                    //是否是选择区间的蒙版 Whether it is a mask for selecting intervals
                    val showBg =
                        selectTimeRange.size >= 2 && time.time > StatisticTimeSelectDialog.sdf.parse(selectTimeRange[0]).time && time.time < StatisticTimeSelectDialog.sdf.parse(
                            selectTimeRange[1]
                        ).time
                    // When this matches, the cell shows a fixed label in place of the day number.
                    val isToday =
                        day.day == selectedDay && day.month == selectedMonth && day.year == selectedYear

                    // The outer box paints the tint across the whole cell. With index 0 the left
                    // corners are rounded, and with any other index the right corners are rounded,
                    // so a start and an end join the strip between them.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = if (isSelected || showBg) {
                                    color_134AED_10
                                } else {
                                    Color.White
                                },
                                shape = if (!isSelected) {
                                    RoundedCornerShape(0.dp)
                                } else {
                                    if (rankType == 0) {
                                        RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp)
                                    } else {
                                        RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp)
                                    }
                                }
                            )
                    ) {
                        // The inner 40dp box takes taps. It is transparent on in-range days so the
                        // outer tint shows through, and white on unmarked days.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(
                                    color = if (isSelected) {
                                        color_134AED
                                    } else if (showBg) {
                                        Color.Transparent
                                    } else {
                                        Color.White
                                    },
                                    shape = RoundedCornerShape(2.dp)
                                )
                                // A tap toggles the day in the custom range (the RANGE/SINGLE/INIT types of
                                // another version exist nowhere).
                                .onClick(TimeRangeSelectClick(isSelected, selectTimeRange, s, selectedType)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (isToday) {
                                    "今天"
                                } else {
                                    day.day.toString()
                                },
                                style = TextStyle(
                                    color = if (isSelected) {
                                        Color.White
                                    } else {
                                        // Days whose year or month differs from the month on
                                        // display are shown grey, for example leading days from
                                        // the previous month.
                                        val newDay = day.year == currentYear.value && day.month == currentMonth.value
                                        if (!newDay) {
                                            color_D8D8D8
                                        } else {
                                            color_222222
                                        }
                                    },
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 14.sp,
                                )
                            )
                            // The label uses the same index as the shape: index 0 shows the start
                            // label and any other index shows the end label.
                            if (isSelected && selectTimeRange.size > 0) {
                                Text(
                                    modifier = Modifier.align(Alignment.BottomCenter),
                                    text = if (rankType == 0) {
                                        "开始日期"
                                    } else {
                                        "结束日期"
                                    },
                                    color = Color.White,
                                    fontSize = 9.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
