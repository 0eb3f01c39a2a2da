/*
 * Draws one day cell of a range-picking calendar and toggles that day in a selection list shared
 * by all cells when tapped. The day is formatted with RangeTimeSelectDialog.sdf, and that string
 * is the key for the selection, index and range checks. Because the list is snapshot state, a tap
 * in one cell recomposes the others.
 */
package com.sohu.focus.customerfollowup.client.list

import android.icu.util.Calendar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_10
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * A new instance is built for each grid item and keeps no state of its own beyond the references
 * it is given.
 */
internal class DayCellContent(
    private val selectTimeRange: SnapshotStateList<String>,
    private val calendarDay: RangeTimeSelectDialog.CalendarDay,
    private val todayDay: Int,
    private val todayMonth: Int,
    private val todayYear: Int,
    private val currentYear: Ref.ObjectRef<MutableState<Int>>,
    private val currentMonth: Ref.ObjectRef<MutableState<Int>>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        val calendar = Calendar.getInstance()
        // Only year, month and day are set, so the other fields keep the values getInstance gave
        // them.
        calendar.set(calendarDay.year, calendarDay.month, calendarDay.day)
        val date: Date = calendar.time
        val dateText: String = RangeTimeSelectDialog.sdf.format(date)

        // 检查日期是否已经被选中
        val isSelected = selectTimeRange.contains(dateText)
        // 判断是否为选中范围中的第一个或者第二个日期
        val startEnd: Int = selectTimeRange.indexOf(dateText)
        // Days strictly between the first two entries count as in range; the end points themselves
        // are caught by isSelected instead. Only indices 0 and 1 are read, which relies on the
        // click handler keeping the list sorted.
        val inRange = selectTimeRange.size >= 2 && date.time > RangeTimeSelectDialog.sdf.parse(selectTimeRange[0]).time && date.time < RangeTimeSelectDialog.sdf.parse(
            selectTimeRange[1]
        ).time
        val today = (calendarDay.day == todayDay && calendarDay.month == todayMonth && calendarDay.year == todayYear)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = if (!isSelected && !inRange) Color.White else color_134AED_10,//选中的日期范围都展示浅蓝色背景
                    shape = if (isSelected) {//选中的切面，左侧切面和右侧切面可选
                        // Index 0 rounds the left corners and any other index the right ones, so
                        // the shaded band joins the start and end cells; a lone selected day gets
                        // the left-rounded shape.
                        if (startEnd == 0) RoundedCornerShape(
                            topStart = 2.dp, bottomStart = 2.dp
                        ) else RoundedCornerShape(
                            topEnd = 2.dp, bottomEnd = 2.dp
                        )
                    } else RoundedCornerShape(0.dp)
                )
        ) {
            // 日期文本
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(
                        color = if (isSelected) color_134AED else if (inRange) Color.Transparent else Color.White,
                        shape = RoundedCornerShape(2.dp)
                    )
                    .onClick {
                        // Tapping a selected day removes it; otherwise the day is appended and,
                        // once there are two or more, the list is sorted by parsed time. Example:
                        // picking the 12th then the 5th gives [12th, 5th], sorted to [5th, 12th],
                        // so the 5th becomes the start.
                        if (isSelected) selectTimeRange.remove(dateText)
                        else {
                            selectTimeRange.add(dateText)
                            //选中两个日期后按时间先后排序
                            if (selectTimeRange.size >= 2) {
                                selectTimeRange.sortBy {
                                    RangeTimeSelectDialog.sdf.parse(it).time
                                }
                            }
                        }
                    }, contentAlignment = Alignment.Center
            ) {
                // Reading the state values here ties the text colour to the month being shown, so
                // days spilling in from neighbouring months are drawn grey.
                val isCurrentMonth = calendarDay.year == currentYear.element.value && calendarDay.month == currentMonth.element.value
                val day = if (today) "今天" else calendarDay.day.toString()
                Text(
                    text = day, style = TextStyle(
                        color = if (isSelected) Color.White else if (isCurrentMonth) color_222222 else color_D8D8D8,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                )
                // Index 0 is labelled as the start and every other selected index as the end.
                if(isSelected&&selectTimeRange.isNotEmpty())
                    Text(text = if(startEnd==0)"开始日期" else "结束日期",modifier = Modifier.align(alignment = Alignment.BottomCenter),color = Color.White,fontSize = 9.sp)
            }
        }
    }
}
