/*
 * Shows a dialog anchored to the bottom of the screen in which the user picks one calendar day,
 * starting from currentTime or, when it is -1, from today, and passes the result to
 * confirmCallback. onCreate sets the style, onCreateView sets up the window and builds a Compose
 * tree, and onStart sizes the window once it is shown. The displayed year and month are Compose
 * state; each change to them rebuilds the single 42-cell grid held in currentDays through
 * fillMonthDays, which gets month lengths from getMonthDays. The selected day is separate state,
 * kept as year, 0-based month and day, with -1 meaning no selection. The confirm button turns that
 * selection into epoch milliseconds, or -1.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.RangeTimeSelectDialog.CalendarDay
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import java.util.Calendar

/**
 * The title, start time and callback are constructor properties, so the framework cannot rebuild
 * them after recreation; that is why onCreate closes a restored instance. currentTime is epoch
 * milliseconds, and only -1 means "no time": the default 0 counts as a real instant.
 */
class TimeSelectDialog(
    val title: String = "",
    val currentTime: Long = 0, // 当前时间，传 -1 表示无时间
    private val confirmCallback: (Long) -> Unit = {}
) : DialogFragment() {
    // Sets up the dialog window, reads today's date once and returns the inflated layout, whose
    // ComposeView hosts the whole picker. Today's year, month and day are captured here and never
    // refreshed. The past-day rule and the default selection therefore stay tied to the moment the
    // view was created, even if the dialog stays open past midnight.
    @OptIn(ExperimentalPagerApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each dialog call here is null-safe, so the window setup is skipped when getDialog
        // returns null.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置弹窗可取消
        dialog?.setCancelable(true)
        // 点击外部空白区域，弹窗关闭
        dialog?.setCanceledOnTouchOutside(true)

        // Edits the window's LayoutParams and then assigns them back. The reassignment is what
        // makes the window apply the new gravity and size; changing the returned object alone does
        // not notify the window.
        dialog?.window?.attributes?.apply {
            // Gravity.BOTTOM already contains the bits of CENTER_VERTICAL, so the combined value
            // equals BOTTOM and the dialog sits on the bottom edge.
            gravity = Gravity.CENTER_VERTICAL or Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.let {
            dialog?.window?.attributes = it
        }
        // Today by the device clock and default time zone. selectMonth is 0-based like
        // Calendar.MONTH, so January is 0, and the grid cells use the same convention.
        val calendar = Calendar.getInstance()
        val selectYear = calendar.get(Calendar.YEAR)
        val selectMonth = calendar.get(Calendar.MONTH)
        val selectDay = calendar.get(Calendar.DAY_OF_MONTH)

        val viewBinding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(viewBinding.composeContent, CornerType.TOP, 10f)
        viewBinding.composeContent.setContent {
            Column(
                modifier = Modifier.background(color = Color(0XFFFFFFFF))
            ) {
                // 标题
                Text(
                    text = title,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(top = 32.dp),
                    color = Color(0xFF222222)
                )
                // 月份选择，以及清除按钮
                val localCurrentYear = remember(currentTime) {
                    // The year shown first is the year of currentTime in the default time zone, or
                    // today's year when currentTime is -1. The remember is keyed on currentTime,
                    // which never changes for one instance.
                    if (currentTime != -1L) {
                        Calendar.getInstance().run {
                            timeInMillis = currentTime
                            get(Calendar.YEAR)
                        }
                    } else {
                        selectYear
                    }
                }
                // The remember has no key, so the displayed year keeps the user's stepping across
                // recompositions and is seeded from localCurrentYear only on the first
                // composition.
                val currentYear = remember {
                    mutableStateOf(localCurrentYear)
                }
                // The displayed month follows the same rule and is 0-based: the month of
                // currentTime, or today's month for -1.
                val localCurrentMonth = remember(currentTime) {
                    if (currentTime != -1L) {
                        Calendar.getInstance().run {
                            timeInMillis = currentTime
                            get(Calendar.MONTH)
                        }
                    } else {
                        selectMonth
                    }
                }
                val currentMonth = remember {
                    mutableStateOf(localCurrentMonth)
                }
                // 日期选择器
                val currentDays = remember {
                    // Holds exactly one grid, at index 0, because the pager below has a single
                    // page. Every year or month change replaces that entry with set(0, …). The
                    // pager page reads this snapshot list, so it recomposes with the new 42 cells.
                    mutableStateListOf<List<CalendarDay>>().apply {
                        repeat(1) {
                            add(fillMonthDays(currentYear.value, currentMonth.value))
                        }
                    }
                }
                // The header row has a tappable area that steps the year back, a divider, an area
                // that steps it forward, and a bordered "无" box. The two year areas and the box
                // split the width by equal weight.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, start = 16.dp, end = 16.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(alignment = Alignment.CenterVertically)
                            .weight(1F)
                            .clickable {
                                // Steps the displayed year back and keeps the month. The grid is
                                // rebuilt at once, so the next frame already shows it.
                                currentYear.value--
                                currentDays.set(0, fillMonthDays(currentYear.value, currentMonth.value))
                            }
                            .padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_left_mini),
                            tint = Color(0XFF88899E),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = 24.dp),
                            contentDescription = null
                        )
                        // Shows the displayed year itself, not the previous year. Both stepping
                        // areas print the same value.
                        Text(
                            text = "${currentYear.value}年",
                            fontSize = 14.sp,
                            color = Color(0XFF5E607A)
                        )
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.divider),
                        tint = Color(0XFFF3F8FF),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(12.dp),
                        contentDescription = null
                    )
                    Row(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically)
                            .weight(1F)
                            .clickable {
                                // Steps forward one year, keeping the same month. No upper or
                                // lower limit is put on the year.
                                currentYear.value++
                                currentDays.set(0, fillMonthDays(currentYear.value, currentMonth.value))
                            }
                            .padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "${currentYear.value}年",
                            fontSize = 14.sp,
                            color = Color(0XFF5E607A)
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_right_mini),
                            tint = Color(0XFF88899E),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 24.dp),
                            contentDescription = null
                        )
                    }
                    Row(
                        modifier = Modifier
                            .weight(1F)
                            .wrapContentSize()
                            .border(
                                width = 1.dp,
                                color = Color(0XFFEBEDFA),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 8.dp)
                    ) {
                        var tempFirstShow by remember {
                            mutableStateOf(false)
                        }
                        Text(
                            text = "无",
                            fontSize = 14.sp,
                            color = Color(0XFF6A8EFF),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = 8.dp)
                                .clickable { tempFirstShow = !tempFirstShow },
                            textAlign = TextAlign.End
                        )
                        androidx.compose.animation.AnimatedVisibility(tempFirstShow) {
                            Row(
                                modifier = Modifier.background(Color.Red)
                            ) {
                            }
                        }
                    }
                }
                // Runs on the first composition and again after any composition in which the
                // displayed year changed, each time rebuilding grid 0 from the current year and
                // month. After a click the handler has already built the same list.
                LaunchedEffect(key1 = currentYear.value) {
                    currentDays.set(0, fillMonthDays(currentYear.value, currentMonth.value))
                }
                // Does the same for the month. Moving between December and January changes both
                // keys, so both effects run, and each produces the same grid.
                LaunchedEffect(key1 = currentMonth.value) {
                    currentDays.set(0, fillMonthDays(currentYear.value, currentMonth.value))
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // A single page with user scrolling off, so the pager only frames page 0.
                    // Moving between months happens through the arrow column on the right instead.
                    HorizontalPager(
                        count = 1,
                        userScrollEnabled = false,
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1F)
                            .padding(top = 16.dp, bottom = 24.dp)
                    ) { page ->
                        Column(modifier = Modifier.wrapContentSize()) {
                            // The 42-cell grid for the displayed month. Reading the snapshot list
                            // here ties this page's recomposition to each set(0, …).
                            val daysList =currentDays[page]
                            Column(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth()
                            ) {
                                // Weekday labels run from Monday to Sunday, matching
                                // fillMonthDays, which starts every grid on a Monday.
                                val week = remember {
                                    arrayOf("一", "二", "三", "四", "五", "六", "日")
                                }
                                Row(
                                    modifier = Modifier.wrapContentHeight(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    repeat(week.size) {
                                        Text(
                                            modifier = Modifier
                                                .weight(1F),
                                            textAlign = TextAlign.Center,
                                            text = week[it],
                                            color = Color(0XFF26263C),
                                            fontSize = 12.sp
                                        )
                                    }
                                }
                            }

                            Spacer(modifier = Modifier.height(2.dp))
                            // Fixed height for each of the six week rows, so the grid keeps the
                            // same size whatever month is shown.
                            val dayRowHeight = 42.dp
                            Column(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(horizontal = 16.dp)
                            ) {
                                // The selection is separate from the displayed month: the year,
                                // 0-based month and day of currentTime, or -1 in all three when
                                // there is no time. It is not reset when the displayed month or
                                // year changes, so a selected day stays selected while the user
                                // browses other months.
                                val selectedYear = remember(currentTime) {
                                    mutableStateOf(
                                        if (currentTime != -1L) {
                                            Calendar.getInstance().run {
                                                timeInMillis = currentTime
                                                get(Calendar.YEAR)
                                            }
                                        } else {
                                            -1
                                        }
                                    )
                                }
                                val selectedMonth = remember(currentTime) {
                                    mutableStateOf(
                                        if (currentTime != -1L) {
                                            Calendar.getInstance().run {
                                                timeInMillis = currentTime
                                                get(Calendar.MONTH)
                                            }
                                        } else {
                                            -1
                                        }
                                    )
                                }
                                // The day field is the one tested alone against -1 below to decide
                                // whether anything is selected.
                                val selectedDay = remember(currentTime) {
                                    mutableStateOf(
                                        if (currentTime != -1L) {
                                            Calendar.getInstance().run {
                                                timeInMillis = currentTime
                                                get(Calendar.DAY_OF_MONTH)
                                            }
                                        } else {
                                            -1
                                        }
                                    )
                                }
                                (0..5).forEach { rowIndex ->
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(dayRowHeight)
                                            .wrapContentSize(align = Alignment.Center),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Each row reads cells 7*rowIndex through 7*rowIndex+6.
                                        // fillMonthDays always returns 42 entries, so indexes 0 to
                                        // 41 stay in range.
                                        daysList.apply {
                                            repeat(7) {
                                                // Worked example: row 2, column 3 reads index 7*2+3
                                                // = 17.
                                                val dayText =
                                                    (7 * rowIndex).let { dayIndex -> this[dayIndex + it] }
                                                // All three fields must match. A padding cell from
                                                // the previous or next month is therefore
                                                // highlighted only when it is exactly the selected
                                                // date.
                                                val isSelect =
                                                    dayText.day == selectedDay.value && dayText.month == selectedMonth.value && dayText.year == selectedYear.value
                                                // True when the cell is strictly earlier than today,
                                                // comparing year, then 0-based month, then day.
                                                // Today itself is not "before", so it stays
                                                // selectable.
                                                val isBefore =
                                                    dayText.year < selectYear || (dayText.year == selectYear
                                                            && dayText.month < selectMonth) || (dayText.year == selectYear
                                                            && dayText.month == selectMonth && dayText.day < selectDay)
                                                // When nothing is selected, today's cell, if this
                                                // grid shows it, becomes the selection during
                                                // composition. The state change causes another
                                                // composition in which that cell's isSelect is true.
                                                // So a cleared selection lasts only while today is
                                                // not on the displayed grid.
                                                if (selectedDay.value == -1) {
                                                    if (dayText.day == selectDay
                                                        && dayText.month == selectMonth
                                                        && dayText.year == selectYear
                                                    ) {
                                                        selectedDay.value = dayText.day
                                                        selectedMonth.value = dayText.month
                                                        selectedYear.value = dayText.year
                                                    }
                                                }
                                                Row(
                                                    modifier = Modifier
                                                        .weight(weight = 1f)
                                                        .wrapContentHeight(),
                                                    verticalAlignment = Alignment.CenterVertically,
                                                    horizontalArrangement = Arrangement.Center
                                                ) {
                                                    // Only the selected cell gets the filled circle;
                                                    // then() with the bare Modifier leaves every other
                                                    // cell unchanged.
                                                    Box(
                                                        modifier = Modifier
                                                            .wrapContentSize()
                                                            .then(
                                                                if (isSelect) {
                                                                    Modifier.background(
                                                                        color = Color(0XFF0069FF),
                                                                        shape = CircleShape
                                                                    )
                                                                } else {
                                                                    Modifier
                                                                }
                                                            )
                                                            .clickable(
                                                                onClick = {
                                                                    if (isBefore) {
                                                                        // Past cells are already disabled by enabled =
                                                                        // !isBefore; this return repeats the same guard
                                                                        // inside the handler.
                                                                        return@clickable
                                                                    }
                                                                    if (isSelect) {
                                                                        // Tapping the selected day clears all three fields
                                                                        // to -1. Confirming then reports -1L, unless today's
                                                                        // cell is on the grid and selects itself again
                                                                        // first.
                                                                        selectedYear.value = -1
                                                                        selectedMonth.value = -1
                                                                        selectedDay.value = -1
                                                                    } else {
                                                                        // Any other cell that is not in the past becomes the
                                                                        // selection, including padding cells from the
                                                                        // neighbouring months; the displayed month does not
                                                                        // move.
                                                                        selectedYear.value =
                                                                            dayText.year
                                                                        selectedMonth.value =
                                                                            dayText.month
                                                                        selectedDay.value =
                                                                            dayText.day
                                                                    }
                                                                },
                                                                enabled = !isBefore
                                                            )
                                                            .align(Alignment.CenterVertically)
                                                            .padding(vertical = 4.dp, horizontal = 4.dp),
                                                        contentAlignment = Alignment.Center
                                                    ) {
                                                        // The selected color takes precedence over the past
                                                        // color. This matters when currentTime lies in the
                                                        // past: that day shows white on the circle but
                                                        // cannot be tapped.
                                                        Text(
                                                            text = dayText.day.toString(),
                                                            fontSize = 16.sp,
                                                            color = if (isSelect) Color.White
                                                            else if (isBefore) Color(0XFFC7C8D8).copy(
                                                                alpha = 0.5f
                                                            ) else Color(
                                                                0XFF26263C
                                                            ),
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 10.dp, bottom = 24.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    OutlinedButton(
                                        onClick = {
                                        },
                                        shape = RoundedCornerShape(8.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            contentColor = Color(0XFFEBEDFA),
                                            containerColor = Color.White
                                        ),
                                        modifier = Modifier
                                            .height(46.dp)
                                            .wrapContentWidth()
                                            .weight(1f)
                                            .padding()
                                            .aspectRatio(2.7f),
                                    ) {
                                        Text(
                                            text = "放弃",
                                            fontSize = 16.sp,
                                            color = Color(0XFF4A4B64)
                                        )
                                    }

                                    val context = LocalContext.current
                                    // Builds the result from the current instant, replacing only
                                    // year, month and day. The returned milliseconds therefore
                                    // carry the current time of day, not midnight. For example, a
                                    // day chosen at half past two in the afternoon comes back as
                                    // that day at half past two in the default zone.
                                    Button(
                                        onClick = {
                                            val calendar = Calendar.getInstance()
                                            calendar.set(Calendar.YEAR, selectedYear.value)
                                            calendar.set(Calendar.MONTH, selectedMonth.value)
                                            calendar.set(Calendar.DAY_OF_MONTH, selectedDay.value)
                                            if (selectedYear.value == -1 || selectedMonth.value == -1 || selectedDay.value == -1) {
                                                // Any -1 field means no selection. It is reported as
                                                // -1L, the same value a caller passes as currentTime
                                                // to mean no time.
                                                confirmCallback(-1L)
                                            } else {
                                                confirmCallback(calendar.timeInMillis)
                                            }
                                            dismiss()
                                        },
                                        shape = RoundedCornerShape(8.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            contentColor = Color.White,
                                            containerColor = Color_134AED
                                        ),
                                        modifier = Modifier
                                            .height(46.dp)
                                            .wrapContentWidth()
                                            .weight(1f)
                                            .padding(start = 8.dp)
                                            .aspectRatio(2.7f),

                                        ) {
                                        Text(
                                            text = "确定",
                                            fontSize = 16.sp,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Month arrows beside the grid: the top arrow goes back one month and the
                    // bottom arrow goes forward one.
                    Column(
                        modifier = Modifier.wrapContentHeight(),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_top_mini),
                            tint = Color(0XFF88899E),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(12.dp)
                                .clickable {
                                    // Steps back one month. January (0) becomes -1, which the next
                                    // lines turn into December (11) of the previous year.
                                    currentMonth.value--
                                    // 跨到上一年的 12 月
                                    if (currentMonth.value == -1) {
                                        currentYear.value--
                                        currentMonth.value = 11
                                    }
                                    currentDays.set(0, fillMonthDays(currentYear.value, currentMonth.value))
                                },
                            contentDescription = null
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_bottom_mini),
                            tint = Color(0XFF88899E),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(12.dp)
                                .clickable {
                                    // Steps forward one month. December (11) becomes 12, which
                                    // turns into January (0) of the next year, so currentMonth
                                    // stays within 0 to 11 as fillMonthDays expects.
                                    currentMonth.value++
                                    // 跨到下一年的 1 月
                                    if (currentMonth.value == 12) {
                                        currentYear.value++
                                        currentMonth.value = 0
                                    }
                                    currentDays.set(0, fillMonthDays(currentYear.value, currentMonth.value))
                                },
                            contentDescription = null
                        )
                    }
                }
            }
        }
        // The root of the binding, whose ComposeView already holds the content set above.
        return viewBinding.root
    }
    // Builds the Monday-first grid of 42 cells (six weeks of seven) for a 0-based month. The grid
    // holds the last days of the previous month, every day of this month, then the first days of
    // the next month. Each CalendarDay holds a year, 0-based month and day of month, so cells
    // compare directly with java.util.Calendar fields.
    private fun fillMonthDays(year: Int, month: Int): List<CalendarDay> {
        val tempList = mutableListOf<CalendarDay>()
        // 月份加一
        val monthPlusOne = month + 1
        // 获取当月最大天数
        val monthDays = getMonthDays(year, monthPlusOne)
        // An ICU calendar set to day 1 of the target month, only to read that day's weekday. All
        // three fields are set before the read, so day 1 resolves correctly even when today's day
        // number is larger than the target month's length.
        val calendar = android.icu.util.Calendar.getInstance()
        calendar.set(android.icu.util.Calendar.YEAR, year)
        calendar.set(android.icu.util.Calendar.MONTH, month)
        calendar.set(android.icu.util.Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. The grid starts on Monday, so
        // leadingDays cells are filled from the previous month.
        val firstDayWeek = calendar[android.icu.util.Calendar.DAY_OF_WEEK]
        // Turns DAY_OF_WEEK into the number of cells before the 1st: Sunday (1) gives 6, Monday
        // (2) gives 0, Tuesday (3) gives 1, Saturday (7) gives 5.
        val leadingDays = (firstDayWeek + 5) % 7
        // When the 1st is a Monday, no previous-month cells are added.
        if (leadingDays > 0) {
            // The previous month, 0-based; January (0) wraps to December (11).
            val prevMonth = if (month == 0) month + 11 else month - 1
            // 上月年份，如果是1月，年-1
            val prevYear = if (month == 0) year - 1 else year
            // 上月最大天数
            val prevMonthMaxDay = getMonthDays(prevYear, prevMonth + 1)
            // 当月 1 日开始，需要前几位
            var minNum = prevMonthMaxDay - (leadingDays - 1)
            // Worked example: with leadingDays 3 and a 30-day previous month, minNum starts at 30
            // - 2 = 28, so the cells are 28, 29 and 30.
            for (i in 0 until leadingDays) {
                tempList.add(CalendarDay(prevYear, prevMonth, minNum))
                minNum++
            }
        }
        // Days 1 through monthDays of the current month. monthDays comes from getMonthDays with
        // the 1-based month, so it is between 28 and 31.
        for (i in 0 until monthDays) {
            tempList.add(CalendarDay(year, month, i + 1))
        }
        // 根据已排列的天数，计算下月需要几位
        val lastNum = 42 - tempList.size
        for (i in 0 until lastNum) {
            // 下月年份，判断 12 月，是的话年+1
            val nextYear = if (month == 11) year + 1 else year
            // monthPlusOne is the 0-based index of the next month, except after December, where it
            // would be 12; hence the 0 and the year increment.
            tempList.add(
                CalendarDay(
                    nextYear,
                    if (month == 11) 0 else monthPlusOne,
                    i + 1
                )
            )
        }
        return tempList
    }
    // 月份天数查看
    private fun getMonthDays(year: Int, month: Int): Int {
        // 闰年2月29天，平年2月28天，每4年一个闰年，100年非闰年，400年闰年
        val isLeap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
        // Takes a 1-based month, unlike the rest of the class; fillMonthDays adds one before
        // calling. Any value outside 1 to 12 returns 0, but the callers here only pass 1 to 12.
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> {
                31
            }

            4, 6, 9, 11 -> {
                30
            }

            2 -> {
                if (isLeap) 29 else 28
            }

            else -> {
                0
            }
        }
    }

    // The style must be set in onCreate, before the dialog is created, for BottomDialog to apply.
    // STYLE_NO_TITLE also removes the title bar.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //1.设置Dialog样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its time and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    // DialogFragment shows its dialog inside super.onStart. Setting the layout afterwards sizes
    // the visible window to full width and to the height of its content.
    override fun onStart() {
        super.onStart()
        //2.设置Dialog大小。
        val window = dialog?.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

}
