package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.utils.DateUtils
import java.util.Date

/**
 * A period of the statistics dashboard was tapped: 0 昨日, 1 今日, 2 本周, 3 本月, 4 累计, 5 自定义
 * (a date range picked in a dialog). The period goes into the request as start and end (none for
 * 累计), and into timeCycle as the lists opened from the cards read it: one date, "start-end" or
 * "累计". The dashboard then reloads.
 */
internal fun timeLabelClick(
    index: Int,
    format: String,
    params: HashMap<String, Any>,
    fragment: StatisticsFragment,
    timeSelected: SnapshotStateMap<String, String>,
    timeSelectedLabel: MutableState<Int>,
    timeCycle: MutableState<String>,
    offset: MutableState<Int>
) {
    val today = DateUtils.dateToString(Date(), format)
    val range: Pair<String, String>? = when (index) {
        // Yesterday is a one-day range, so timeCycle shows a single date.
        0 -> DateUtils.dateToString(DateUtils.getDay(-1), format).let { it to it }
        1 -> today to today
        // The week and month run from their first day up to today, not to their last day.
        2 -> DateUtils.dateToString(DateUtils.getWeekStartTime(0), format) to today
        3 -> DateUtils.dateToString(DateUtils.getMonthStartTime(0), format) to today
        4 -> null
        else -> {
            // Nothing changes until the dialog confirms, so dismissing it keeps the old period.
            RangeTimeDialog.Builder()
                .showFastHead(false)
                .multipleConfirmCallback { times, _ ->
                    if (times.isEmpty()) return@multipleConfirmCallback
                    // The first and last picked days bound the range; times holds epoch
                    // milliseconds.
                    val start = DateUtils.dateToString(Date(times.first()), format)
                    val end = DateUtils.dateToString(Date(times.last()), format)
                    timeSelected["label"] = "自定义"
                    timeSelected["start"] = start
                    timeSelected["end"] = end
                    select(index, start to end, params, fragment, timeSelectedLabel, timeCycle, offset)
                }
                .build()
                .show(fragment.childFragmentManager)
            // The dialog answers later, so select must not run now.
            return
        }
    }
    select(index, range, params, fragment, timeSelectedLabel, timeCycle, offset)
}

private fun select(
    index: Int,
    range: Pair<String, String>?,
    params: HashMap<String, Any>,
    fragment: StatisticsFragment,
    timeSelectedLabel: MutableState<Int>,
    timeCycle: MutableState<String>,
    offset: MutableState<Int>
) {
    timeSelectedLabel.value = index
    // The period index goes into the request as offset, e.g. 4 for 累计.
    offset.value = index
    params["offset"] = index
    if (range == null) {
        // Both keys are removed; otherwise the last period's dates would stay in params.
        params.remove("start")
        params.remove("end")
        timeCycle.value = "累计"
    } else {
        // The range covers whole days: a one-day range runs from 00:00:00 to 23:59:59 of that
        // date.
        params["start"] = "${range.first} 00:00:00"
        params["end"] = "${range.second} 23:59:59"
        // A one-day range shows that date; a longer one shows start and end joined by "-".
        timeCycle.value = if (range.first == range.second) range.first else "${range.first}-${range.second}"
    }
    fragment.refreshData(params)
}
