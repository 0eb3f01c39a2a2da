/*
 * Builds the body of the statistics time-range dialog in Compose: a clear/confirm bar, optional
 * quick-range tags, year and month navigation, a weekday header, a 7-column day grid and a line
 * showing the chosen range. The state lives in remembered holders: the shown year and month, the
 * selected day strings, the selected quick type, and a state list of month days shared through a
 * Ref. Each click builds a small handler object with that state and calls it at once; the
 * handler's writes to the state make Compose redraw. The remembered values read
 * dialog.defaultTime, dialog.rankTimeType and the first fillMonthDays result only on first
 * composition, so later changes to those fields do not reset the dialog.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import kotlin.jvm.internal.Ref

/**
 * StatisticTimeSelectDialog 的 Compose 创建界面辅助类
 *
 * @param year 初始年份
 * @param month 初始月份
 * @param day 初始日期
 */
internal class StatisticTimeSelectDialogOnCreateView2(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val dialog: StatisticTimeSelectDialog,
) {

    /**
     * Compose 主 UI 入口
     *
     * 加载并渲染整个时间选择对话框的Compose界面
     * 处理所有用户交互和数据状态变化
     */
    @Composable
    operator fun invoke() {
        // 使用remember记住状态，避免重组时丢失
        // 当前显示的年份
        val getYear = remember { mutableStateOf(year) } // 使用 mutableStateOf 来存储年份
        // 当前显示的月份
        val getMonth = remember { mutableStateOf(month) } // 使用 mutableStateOf 来存储月份
        // 当前选中的日期值（根据对话框初始化值）
        val getDay = remember { mutableStateOf(day) }
        // 用户选择的日期范围
        val selectedDays = remember {
            // The pre-selection is used only when defaultTime holds exactly two entries; any other
            // size, including empty, starts with no days selected.
            if (dialog.defaultTime.size == 2) {
                // 初始化时间 2 天 ，这个是已经选中的
                dialog.defaultTime.map {
                    // Each entry is turned into a Long and formatted with the dialog's shared sdf,
                    // so selectedDays holds display strings, not timestamps.
                    StatisticTimeSelectDialog.sdf.format(it.toLong())
                }.toMutableStateList()
            } else {
                // 用户选中的时间
                mutableStateListOf<String>()
            }
        }
        // 当前显示月份的天数列表
        var monthDays = remember {
            // The state list starts with a single element: the day list that fillMonthDays returns
            // for the initial year and month.
            mutableStateListOf<List<StatisticTimeSelectDialog.CalendarDay>>(dialog.fillMonthDays(getYear.value, getMonth.value))
        }
        // The month and grid pieces take the list through a Ref, as a captured var.
        val monthDaysRef = Ref.ObjectRef<SnapshotStateList<List<StatisticTimeSelectDialog.CalendarDay>>>().apply { element = monthDays }
        // 周标题列表（星期）
        val string = mutableListOf<String>("周日", "周一", "周二", "周三", "周四", "周五", "周六",)
        // 快速选择标签列表和映射
        val rankMap = mutableMapOf(
            "全部" to EnumUtils.RankTimeType.TIME_TOTAL,
            "今日" to EnumUtils.RankTimeType.TIME_TODAY,
            "近7日" to EnumUtils.RankTimeType.TIME_SEVEN_DAY,
            "近30日" to EnumUtils.RankTimeType.TIME_MONTH
        ) // 快速选择标签（例如 "全部"、"今日" 等）
        // mutableMapOf keeps insertion order, so labels are always 全部, 今日, 近7日, 近30日, and a
        // label's index here matches its position in rankMap. rankMap, labels and the weekday list
        // are not remembered, so they are rebuilt on every recomposition.
        val labels = rankMap.keys.toList()
        // 当前选中的快速选择类型
        val selectedLabel = remember { mutableStateOf(dialog.rankTimeType) }

        // 主容器
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部操作栏（清空、确定按钮）
            Box(
                modifier = Modifier
                    .height(61.dp)
                    .padding(vertical = 0.dp, horizontal = 15.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Clearing goes through ClearSelectTimeRange, which gets only selectedDays; the
                // shown year, month and quick type are not passed to it.
                Text(text = "清空",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .onClick { ClearSelectTimeRange(selectedDays)() },
                    style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = color_222222,
                ))
                // Confirm is the only action here that passes the dialog together with the
                // selection, so results leave this UI only through ConfirmSelectedTime.
                Text(text = "确定",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .onClick {

                            // A new ConfirmSelectedTime is created on each tap and invoked right
                            // away; it holds no state between taps.
                            ConfirmSelectedTime(dialog, selectedDays, selectedLabel)()
                        }, style = TextStyle(
                    fontSize = 14.sp,
                    color = color_666666,
                ))
            }
            // The same divider style is used again below the quick tags, so the two separators
            // look the same.
            Divider(
                modifier = Modifier.padding(vertical = 0.dp, horizontal = 15.dp),
                color = color_E5E5E5,
                thickness = 0.5.dp,
            )
            // 快速选择标签（如：全部、今日等）
            if (dialog.showHeadFast) {
                // The row is re-evaluated on every recomposition because showHeadFast is read
                // directly and not remembered.
                Row(
                    modifier = Modifier
                        .padding(vertical = 15.dp, horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A tag counts as selected when its mapped RankTimeType equals
                    // selectedLabel.value. For example, if rankTimeType starts as TIME_TODAY, only
                    // 今日 is drawn with the color_134AED fill and white text.
                    labels.forEachIndexed { index, label ->
                        val isSelected = rankMap[label] == selectedLabel.value
                        // weight(1f) gives the four tags equal widths within the row, with 5.dp of
                        // padding on each side.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .height(27.dp)
                                .weight(1f)
                                .background(
                                    if (isSelected) color_134AED else Color.White,
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .border(
                                    BorderStroke(0.5.dp, if (isSelected) color_134AED else color_E5E5E5),
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .onClick {

                                    // SelectHeadType gets the map, the ordered labels and the
                                    // tapped index, so it can find the RankTimeType for the tag.
                                    // It also receives selectedDays and selectedLabel, the state a
                                    // quick pick can change.
                                    SelectHeadType(rankMap, labels, index, selectedDays, selectedLabel)()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Text color follows the same isSelected flag as the background, which
                            // keeps the label readable on the filled tag.
                            Text(
                                text = label,
                                style = TextStyle(fontSize = 12.sp, color = if (isSelected) Color.White else color_666666
                                ),
                            )
                        }
                    }
                }
                // This divider sits inside the showHeadFast branch, so it disappears together with
                // the quick tags.
                Divider(
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 15.dp),
                    color = color_E5E5E5,
                    thickness = 0.5.dp,
                )
            }
            // 日历操作区：年/月切换按钮及标题
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp, horizontal = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // Each navigation group takes weight(1f), so the year controls and the month
                // controls split the row in half.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 0.dp, horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 上一年按钮
                    IconText(
                        text = "\uE911",
                        modifier = Modifier
                            .onClick {
                                // Year navigation receives the month-days Ref, the dialog and both
                                // year and month states; the new grid for the target year is
                                // written through the Ref, which every grid reader shares.
                                PreviousYearClick(monthDaysRef, dialog,
                                    getYear as MutableState<Int>, getMonth as MutableState<Int>)()
                            },
                        style = TextStyle(
                            fontSize = 14.sp,                 // 设置文字大小为 14sp
                            fontWeight = FontWeight.Bold,  // 设置文字加粗
                            color = color_134AED           // 设置文字颜色
                        )
                    )
                    // 当前年份显示
                    Text(
                        text = getYear.value.toString() + "年",
                        style = TextStyle(
                            fontSize = 14.sp,                 // 设置文字大小为 14sp
                            fontWeight = FontWeight.Bold,  // 设置文字加粗
                            color = color_222222           // 设置文字颜色
                        )
                    )
                    // The next-year control mirrors the previous-year one, with the same arguments
                    // in the same order.
                    IconText(
                        text = "\uE912",
                        modifier = Modifier
                            .onClick {
                                // NextYearClick takes year before month, matching
                                // PreviousYearClick's argument order.
                                NextYearClick(
                                    monthDaysRef, dialog,
                                    getYear as MutableState<Int>, getMonth as MutableState<Int>)()
                            },
                        style = TextStyle(
                            fontSize = 14.sp,                 // 设置文字大小为 14sp
                            fontWeight = FontWeight.Bold,  // 设置文字加粗
                            color = color_134AED           // 设置文字颜色
                        )
                    )
                }
                // The month group has the same layout as the year group, so both titles line up
                // under equal halves.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 0.dp, horizontal = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 上一月
                    IconText(
                        text = "\uE911",
                        modifier = Modifier
                            .onClick {

                                // The month handlers take month before year, the reverse of the
                                // year handlers. Stepping past a month boundary may need to change
                                // both values, which is why the year state is passed too.
                                PreviousMonthClick(monthDaysRef, dialog,
                                    getMonth as MutableState<Int>, getYear as MutableState<Int>)()
                            },
                        style = TextStyle(
                            fontSize = 14.sp,                 // 设置文字大小为 14sp
                            fontWeight = FontWeight.Bold,  // 设置文字加粗
                            color = color_134AED           // 设置文字颜色
                        )
                    )
                    // The stored month is shown plus one, so a value of 0 reads 1月 and 11 reads
                    // 12月.
                    Text(
                        text = (getMonth.value + 1).toString() + "月",
                        style = TextStyle(
                            fontSize = 14.sp,                 // 设置文字大小为 14sp
                            fontWeight = FontWeight.Bold,  // 设置文字加粗
                            color = color_222222           // 设置文字颜色
                        )
                    )
                    // 下一月按钮
                    IconText(
                        text = "\uE912",
                        modifier = Modifier
                            .onClick {
                                // NextMonthClick gets the same four arguments, in the same order,
                                // as PreviousMonthClick.
                                NextMonthClick(
                                    monthDaysRef, dialog,
                                    getMonth as MutableState<Int>, getYear as MutableState<Int>)()
                            },
                        style = TextStyle(
                            fontSize = 14.sp,                 // 设置文字大小为 14sp
                            fontWeight = FontWeight.Bold,  // 设置文字加粗
                            color = color_134AED           // 设置文字颜色
                        )
                    )
                }
            }
            // 星期标题行（如 周日、周一 等）
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The seven headers start with 周日, so the grid's first column is Sunday; the day
                // lists from fillMonthDays must use the same column order.
                string.forEach { item ->
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center,
                    ) {
                        // SpaceBetween on the row spreads the seven boxes, and the row's 25.dp
                        // side padding sets how far the first and last headers sit from the edges.
                        Text(
                            text = item,
                            style = TextStyle(
                                fontSize = 12.sp,  // 设置文字大小为 12sp
                                color = color_999999   // 设置文字颜色
                            )
                        )
                    }
                }
            }
            // 日期网格区域
            LazyVerticalGrid(
                columns = GridCells.Fixed(7), // 固定列数为 7（一个星期）
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
            ) {
                // 填充日期项
                CalendarGridContent(monthDaysRef, selectedDays, day,
                    month,
                    year,
                    selectedLabel,
                    getYear,
                    getMonth)(this)
            }
            // 选中日期范围显示区域
            Text(text = if (selectedDays.size == 1) {
                // A single selected day is shown as a one-day range, for example 2024.01.05
                // becomes 2024.01.05-2024.01.05. Two days are joined with a hyphen, and an empty
                // selection shows an empty string.
                listOf(selectedDays[0], selectedDays[0]).joinToString(separator = "-")
            } else  selectedDays.joinToString(separator = "-"),
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 15.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,                 // 设置文字大小为 14sp
                    color = color_999999           // 设置文字颜色
                )
            )
        }
    }
}
