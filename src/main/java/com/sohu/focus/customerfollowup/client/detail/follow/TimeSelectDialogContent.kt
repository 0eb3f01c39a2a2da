/*
 * Renders the body of a date-picking dialog as a Compose tree, drawn by calling invoke(). The
 * class holds a starting year, month and day, the owning dialog and a Calendar, and invoke() turns
 * them into remembered state for the shown year and month, the chosen date and the list of days.
 * The year and month arrow handlers and the day grid all receive the same days list and state
 * holders, so a change made by one is seen by the title texts, the grid and the bottom date line
 * on the next recomposition. The confirm button gets the chosen-date holders together with the
 * dialog.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil

import java.util.Calendar

/**
 * The month argument follows the zero-based Calendar.MONTH convention, since the title adds 1
 * before showing it. The Calendar passed in is overwritten by invoke() whenever the dialog already
 * has a time set.
 */
class TimeSelectDialogContent(
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val dialog: TimeSelectDialog,
    private val calendar: Calendar
) {

    /**
     * Because this is the invoke operator, an instance is drawn by calling it like a function from
     * inside a composition.
     */
    @Composable
    operator fun invoke() {

        // The shown year and month start at the constructor values. They change only through the
        // arrow handlers, which receive these holders, and remember keeps them across
        // recompositions.
        val displayYear = remember { mutableStateOf(year) }
        val displayMonth = remember { mutableStateOf(month) }
        val displayDay = remember { mutableStateOf(day) }

        //选中时间，取自 dialog.currentTime，未设置时为 -1
        val selectedYear = remember {
            // Each of the three remember blocks runs only on first composition and points the
            // shared calendar at dialog.currentTime before reading one field. Later changes to
            // currentTime therefore do not reach these states. In all three, -1 means nothing is
            // chosen yet, and the bottom text checks all three together.
            mutableStateOf(
                if (dialog.currentTime != -1L) {
                    calendar.timeInMillis = dialog.currentTime
                    calendar[Calendar.YEAR]
                } else {
                    -1
                }
            )
        }
        val selectedMonth = remember {
            mutableStateOf(
                if (dialog.currentTime != -1L) {
                    calendar.timeInMillis = dialog.currentTime
                    // Calendar.MONTH is zero-based, so January is stored as 0; only the displayed
                    // texts add 1.
                    calendar[Calendar.MONTH]
                } else {
                    -1
                }
            )
        }
        val selectedDay = remember {
            mutableStateOf(
                if (dialog.currentTime != -1L) {
                    calendar.timeInMillis = dialog.currentTime
                    calendar[Calendar.DAY_OF_MONTH]
                } else {
                    -1
                }
            )
        }


        //月份天数
        val days =
            remember { mutableStateListOf(dialog.fillMonthDays(displayYear.value, displayMonth.value)) }

        //星期标题
        val weekdays = mutableListOf<String>("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        val alignment1 = Alignment.Start

        // Stacks, from top to bottom: the header, the divider, the year and month navigators, the
        // weekday labels, the day grid and the chosen-date line.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment1
        ) {

            val alignment = Alignment.TopStart
            // The title sits at the start and the confirm text at the end of one full-width box,
            // so both share a single header line of at least 21dp.
            Box(
                modifier = Modifier
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                contentAlignment = alignment
            ) {
                val alignment = Alignment.TopStart
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 21.dp)
                        .fillMaxWidth(),
                    contentAlignment = alignment
                ) {
                    Text(
                        text = "请选择下次跟进时间",
                        modifier = Modifier.align(alignment = Alignment.CenterStart),
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The handler is remembered with the state holders and the dialog as keys, so
                    // the same instance is kept across recompositions. It is given the holders
                    // rather than their current values, so it can read whatever day is chosen at
                    // the moment of the tap.
                    Text(
                        text = "确定",
                        modifier = Modifier
                            .align(alignment = Alignment.CenterEnd)
                            .onClick(onClick = remember(selectedYear, selectedMonth, selectedDay, dialog) {
                                TimeSelectConfirmClick(
                                    dialog,
                                    selectedYear,
                                    selectedMonth,
                                    selectedDay
                                )
                            }),
                        style = TextStyle(
                            color = color_666666,
                            fontSize = 14.sp
                        )
                    )
                }
            }
            // The thickness comes from ScreenUtil.getPx2dp(1) instead of a fixed dp value.
            Divider(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
                color = color_E5E5E5,
                thickness = ScreenUtil.getPx2dp(1).dp
            )

            val alignment3 = Alignment.Top
            val arrangement2 = Arrangement.Start
            // The two inner rows are each weighted 1f, so they split the width evenly: the year
            // navigator goes on the left and the month navigator on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                horizontalArrangement = arrangement2,
                verticalAlignment = alignment3
            ) {
                val alignment = Alignment.CenterVertically
                val arrangement1 = Arrangement.SpaceBetween
                // SpaceBetween pushes the two arrow icons to the edges of this half, with the year
                // text between them.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    horizontalArrangement = arrangement1,
                    verticalAlignment = alignment
                ) {
                    // The arrow handlers are not remembered, so a new instance is built on each
                    // recomposition. Each receives the dialog, the days list and the shown year
                    // and month holders.
                    IconText(iconText = "\uE911",
                        modifier = Modifier.onClick(
                            onClick = PreviousYearClick(days, dialog, displayYear, displayMonth)
                        ),
                        style = TextStyle(
                            color = color_134AED,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ))
                    // The text reads displayYear directly, so it updates whenever a year or month
                    // handler changes that holder.
                    Text(
                        text = displayYear.value.toString() + "年",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    IconText(iconText = "\uE912",
                        modifier = Modifier.onClick(
                            onClick = NextYearClick(days, dialog, displayYear, displayMonth)
                        ),
                        style = TextStyle(
                            color = color_134AED,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ))
                }
                val alignment1 = Alignment.CenterVertically
                val arrangement = Arrangement.SpaceBetween
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    horizontalArrangement = arrangement,
                    verticalAlignment = alignment1
                ) {
                    // The month handlers take displayMonth before displayYear, the reverse of the
                    // year handlers' argument order. Keep each order as it is when editing either
                    // call.
                    IconText(iconText = "\uE911",
                        modifier = Modifier.onClick(
                            onClick = PreviousMonthClick(days, dialog, displayMonth, displayYear)
                        ),
                        style = TextStyle(
                            color = color_134AED,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ))
                    // displayMonth is zero-based, so 0 shows as 1月 and 11 as 12月.
                    Text(
                        text = (displayMonth.value + 1).toString() + "月",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    IconText(iconText = "\uE912",
                        modifier = Modifier.onClick(
                            onClick = NextMonthClick(days, dialog, displayMonth, displayYear)
                        ),
                        style = TextStyle(
                            color = color_134AED,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ))
                }
            }
            val alignment4 = Alignment.Top
            val arrangement3 = Arrangement.SpaceBetween
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp, vertical = 5.dp),
                horizontalArrangement = arrangement3,
                verticalAlignment = alignment4
            ) {
                // Seven labels, Sunday first, one for each column of the seven-column grid below.
                // The row's SpaceBetween spreads them across the width.
                for (weekday in weekdays) {

                    val alignment1 = Alignment.Center
                    Box(
                        modifier = Modifier,
                        contentAlignment = alignment1
                    ) {
                        Text(
                            text = weekday,
                            style = TextStyle(
                                color = color_999999,
                                fontSize = 12.sp
                            )
                        )
                    }
                }
            }

            // The grid receives both the constructor day, month and year, which never change, and
            // the mutable display and selection holders. Its cells therefore have both the
            // starting date and the current choice to work with. The same days list as the arrow
            // handlers is passed in, so the cells follow whatever those handlers put there.
            LazyVerticalGrid(
                columns = GridCells.Fixed(7),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                content = TimeSelectDayGrid(
                    days,
                    day,
                    month,
                    year,
                    selectedYear,
                    selectedMonth,
                    selectedDay,
                    displayYear,
                    displayMonth
                )
            )
            // Shows the chosen date as year.month.day only when all three parts are set. For
            // example, with month 2 and day 5 in year Y, the text reads Y.3.5. Any part still at
            // -1 leaves the text empty, but the line keeps its padding, so the dialog height does
            // not jump when a day is picked.
            Text(
                text = if (selectedYear.value != -1 && selectedMonth.value != -1 && selectedDay.value != -1)
                    "${selectedYear.value}.${selectedMonth.value + 1}.${selectedDay.value}"
                else
                    "",
                modifier = Modifier
                    .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 15.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = color_999999,
                    fontSize = 14.sp,
                )
            )
        }
    }

}
