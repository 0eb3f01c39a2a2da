/*
 * Turns the dialog's current selection into one confirm callback and then dismisses the dialog.
 * Picked days arrive as strings in the shared sdf format and are parsed to epoch milliseconds.
 * Without the quick-pick head, isMultiple chooses between the single and the multiple callback.
 * With the head, the selected RankTimeType decides the range, and multipleConfirmCallback is the
 * only callback used.
 */
package com.sohu.focus.customerfollowup.statistics.view

import android.icu.util.Calendar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.widget.getOffsetRangeAfterTime
import com.sohu.focus.customerfollowup.widget.getOffsetRangeBeforeTime

internal class ConfirmSelectedTime(
    private val dialog: StatisticTimeSelectDialog,
    private val selectTimeRange: SnapshotStateList<String>,
    private val selectedType: MutableState<RankTimeType>
) : () -> Unit {
    override fun invoke() {
        // Without the head, the range comes only from the picked days, and the selected type is
        // passed along unchanged.
        if (!dialog.showHeadFast) {
            val selectTime10Time = selectTimeRange.map {
                StatisticTimeSelectDialog.sdf.parse(it)!!.time
            }
            if (!dialog.isMultiple) {
                // Single mode reports the first picked day, or 0 when nothing was picked.
                dialog.singleConfirmCallback(selectTime10Time.firstOrNull() ?: 0)
            } else {
                dialog.multipleConfirmCallback(
                    mutableListOf<Long>().apply {
                        // One pick in multiple mode is doubled into a same-day start and end, so
                        // [t] becomes [t, t]; any other count is passed through as it is.
                        if (selectTime10Time.size == 1) {
                            repeat(2) {
                                add(selectTime10Time.first())
                            }

                        } else {
                            addAll(selectTime10Time)
                        }

                    }.toList(),selectedType.value
                )
            }
            dialog.dismiss()
            // Returning here keeps the head-based branch below from firing a second callback.
            return
        }


        // The today, seven-day and month ranges are taken from the current time through the
        // calendar offset helpers; any unmatched type gives null, which becomes an empty list.
        val res = when (selectedType.value) {
            RankTimeType.TIME_TODAY -> {
                val curCalendar = Calendar.getInstance()
                curCalendar.getOffsetRangeAfterTime(0)
            }
            RankTimeType.TIME_SEVEN_DAY -> {
                //今天以及前6天
                val curCalendar = Calendar.getInstance()
                curCalendar.getOffsetRangeBeforeTime(6)
            }
            RankTimeType.TIME_MONTH -> {
                //今天往前30天
                val curCalendar = Calendar.getInstance()
                curCalendar.getOffsetRangeBeforeTime(29)
            }
            RankTimeType.TIME_CUSTOM -> {
                val selectTime10Time = selectTimeRange.map {
                    StatisticTimeSelectDialog.sdf.parse(it)!!.time
                }
                if (selectTime10Time.size > 1) {
                    Pair(selectTime10Time[0], selectTime10Time[1])
                } else if (selectTime10Time.isNotEmpty()) {
                    Pair(selectTime10Time[0], selectTime10Time[0])
                } else {
                    // Nothing selected yields no range.
                    null
                }
            }
            else -> null
        }
        dialog.multipleConfirmCallback(
            if (res == null) emptyList() else listOf(res.first, res.second),
            selectedType.value
        )
        dialog.dismiss()
    }
}
