/*
 * Moves the calendar to the month of the chosen quick-range type's first date, then replaces the
 * selection with that type's dates.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.util.toLocalDate
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType

import java.time.YearMonth

/**
 * 按快捷时间类型同步当前月份和选中日期
 */
class TitleMonthSyncCallback(private val selectedType: MutableState<RankTimeType>,
                             private val calendarState: CalendarState<DynamicSelectionState>) :
    () -> Unit {
    override fun invoke() {
        selectedType.value.toLocalDate().let {
            val month = calendarState.monthState.currentMonth.monthValue
            // An empty date list leaves the shown month alone. Only the month number is compared,
            // so a first date in the same month of another year does not move it.
            if (it.isNotEmpty()) {
                if (month != it.first().month.value) {
                    calendarState.monthState.currentMonth =
                        YearMonth.of(it.first().year, it.first().month)
                }
            }
        }
        // The selection is always overwritten, so a type with no dates clears it.
        calendarState.selectionState.selection = selectedType.value.toLocalDate()
    }
}
