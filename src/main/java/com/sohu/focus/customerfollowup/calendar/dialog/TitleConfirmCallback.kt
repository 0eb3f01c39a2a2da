/*
 * Turns the dialog's confirm action into a callback result and then closes the dialog. When
 * quick-range headers are shown, the selected RankTimeType decides the range: the fixed types
 * compute a start and end pair from the current time, while the custom type reads the calendar's
 * selection. Otherwise the selection mode chooses between the single-time callback and the
 * multiple-time callback. Every path ends with dismiss, so the result is delivered before the
 * dialog closes.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import android.icu.util.Calendar

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.calendar.CalendarState
import com.sohu.focus.customerfollowup.calendar.selection.DynamicSelectionState
import com.sohu.focus.customerfollowup.calendar.selection.SelectionMode
import com.sohu.focus.customerfollowup.calendar.util.timeStamp
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime

/**
 * 日历选择完成后的回调
 */
class TitleConfirmCallback(private val dialog: PeriodCalendarDialog,
                           private val selectedType: MutableState<RankTimeType>,
                           private val calendarState: CalendarState<DynamicSelectionState>) :
    () -> Unit {
    override fun invoke() {
        // showHeadFast chooses the quick-range path, and the selection mode is not consulted on
        // that path.
        if (dialog.showHeadFast) {
            when (selectedType.value) {
                RankTimeType.TIME_TODAY -> {
                    // A fresh Calendar is taken on every confirm, so the range follows the moment
                    // of the click.
                    val calendar = Calendar.getInstance()
                    dialog.multipleConfirmCallback.invoke(
                        getOffsetRangeAfterTime(
                            calendar, 0
                        ).let { listOf(it.first, it.second) }, selectedType.value
                    )
                }
                // Offset 6 is passed here and 29 for TIME_MONTH; each returned pair is flattened
                // into a two-element list with start first.
                RankTimeType.TIME_SEVEN_DAY -> {
                    val calendar = Calendar.getInstance()
                    dialog.multipleConfirmCallback.invoke(
                        getOffsetRangeBeforeTime(
                            calendar, 6
                        ).let { listOf(it.first, it.second) }, selectedType.value
                    )
                }
                RankTimeType.TIME_MONTH -> {
                    val calendar = Calendar.getInstance()
                    dialog.multipleConfirmCallback.invoke(
                        getOffsetRangeBeforeTime(
                            calendar, 29
                        ).let { listOf(it.first, it.second) }, selectedType.value
                    )
                }
                RankTimeType.TIME_CUSTOM -> {
                    // A custom range keeps at most two timestamps. Three picks send the first two,
                    // one pick is sent as both start and end, and no picks send an empty list.
                    calendarState.selectionState.selection.map {
                        it.timeStamp()
                    }.let {
                        dialog.multipleConfirmCallback.invoke(
                            when {
                                it.size > 1 -> listOf(it[0], it[1])
                                it.size == 1 -> listOf(it[0], it[0])
                                else -> emptyList()
                            }, selectedType.value
                        )
                    }
                }
                else -> {
                    dialog.multipleConfirmCallback.invoke(emptyList(), selectedType.value)
                }
            }
            dialog.dismiss()
        } else {
            calendarState.selectionState.selection.map {
                it.timeStamp()
            }.let {
                // In single mode an empty selection is reported as 0L.
                if (dialog.selectionMode == SelectionMode.Single) dialog.singleConfirmCallback.invoke(
                    it.firstOrNull() ?: 0L
                )
                else {
                    // Unlike the custom branch, this list is not trimmed: no picks give an empty
                    // list, and more than two picks pass through unchanged.
                    dialog.multipleConfirmCallback.invoke(mutableListOf<Long>().let { timestamp ->
                        // 只选了一天时，开始和结束都用这一天
                        if (it.size == 1) {
                            for (i in 0 until 2) {
                                timestamp.add(it.first())
                            }
                        } else {
                            timestamp.addAll(it)
                        }
                        timestamp.toList()
                    }, selectedType.value)
                }
            }
            dialog.dismiss()
        }
    }
}
