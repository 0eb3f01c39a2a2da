/*
 * Click handler built per day cell, holding that cell's date and an isBefore flag supplied by
 * whoever constructs it.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState

import java.time.LocalDate

/**
 * 日期单元格点击回调
 * 早于今天的日期只有在允许选择时才会被选中
 */
class DayClickAction(
    private val isBefore: Boolean,
    private val onDayClick: () -> Unit,
    private val selectionState: DynamicSelectionState,
    private val date: LocalDate,
    private val dailog: SingleCalendarDailog
) : () -> Unit {
    override fun invoke() {
        if (!isBefore) {
            // In both branches onDayClick runs before the date is selected.
            onDayClick()
            selectionState.onDateSelected(date)
        } else {
            // canSelectBefore is read at click time; when false, neither callback runs.
            if (dailog.canSelectBefore) {
                onDayClick()
                selectionState.onDateSelected(date)
            }
        }
    }
}
