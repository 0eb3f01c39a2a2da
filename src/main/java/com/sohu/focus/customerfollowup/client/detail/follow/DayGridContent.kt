/*
 * Builds the day cells of a month calendar grid: when invoked with a LazyGridScope, it adds one
 * grid item for each CalendarDay in the week rows held in currentMonthDays.element at that moment.
 * Each cell reads the shared selected year, month and day states to decide its highlight, and
 * writes them on tap, so any code observing those states sees the new pick. Days that have wholly
 * passed, and days outside currentYear and currentMonth, are drawn grey, and the cell matching the
 * given day, month and year is labelled as today.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.client.list.RangeTimeSelectDialog
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_D8D8D8

import java.util.Calendar
import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * The day, month and year values are fixed at construction and used only to mark today's cell,
 * while the MutableState fields are shared with the caller and read or written by every cell.
 */
internal class DayGridContent(
    private val currentMonthDays: Ref.ObjectRef<SnapshotStateList<List<RangeTimeSelectDialog.CalendarDay>>>,
    private val day: Int,
    private val month: Int,
    private val year: Int,
    private val selectedYear: MutableState<Int>,
    private val selectedMonth: MutableState<Int>,
    private val selectedDay: MutableState<Int>,
    private val currentYear: MutableState<Int>,
    private val currentMonth: MutableState<Int>,
) : Function1<LazyGridScope, Unit> {

    /**
     * Items are emitted week by week and then day by day, so cells fill the grid in that order.
     */
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // 日
        for (weekDays in currentMonthDays.element) {
            for (dayItem in weekDays) {
                // Each item has its own composition scope, so the state reads and the remember
                // call below are tracked per cell.
                lazyVerticalGrid.item {
                    // true when the whole day (up to 23:59:59) already lies in the past
                    val selectedTime = Calendar.getInstance().apply {
                        set(dayItem.year, dayItem.month, dayItem.day, 23, 59, 59)
                    }
                        .time
                        .before(Date())
                    // All three parts must match, so a leading or trailing day from a neighbouring
                    // month with the same day number is not highlighted.
                    val isSelect =  selectedYear.value == dayItem.year && selectedMonth.value == dayItem.month && selectedDay.value == dayItem.day
                    // The keys include dayItem and selectedTime, so the lambda is rebuilt when the
                    // cell shows another day or that day passes into the past.
                    val onDayClick: () -> Unit = remember(selectedTime, isSelect, selectedYear, selectedMonth, selectedDay, dayItem) {
                        {
                            // Taps on past days do nothing; a trailing day from the next month is
                            // still selectable, because only the past check applies here.
                            if (!selectedTime) {
                                selectedDay.value = dayItem.day
                                selectedMonth.value = dayItem.month
                                selectedYear.value = dayItem.year
                            }
                        }
                    }
                    Box(
                        modifier = Modifier
                            .height(40.dp)
                            .background(
                                if (isSelect) Color_134AED else Color.White,
                                RoundedCornerShape(2.dp)
                            )
                            .onClick(onClick = onDayClick),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (dayItem.day == day && dayItem.month == month && dayItem.year == year) "今天" else dayItem.day.toString(),
                            style = TextStyle(
                                color = if (selectedTime || currentYear.value != dayItem.year || currentMonth.value != dayItem.month) Color_D8D8D8 else {
                                    if (isSelect) Color.White else Color_222222
                                },
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }
        }

    }

}
