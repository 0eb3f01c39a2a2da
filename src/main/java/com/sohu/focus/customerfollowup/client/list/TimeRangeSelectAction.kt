/*
 * Toggles one date string in a selection of at most two, kept in ascending time order.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.snapshots.SnapshotStateList

class TimeRangeSelectAction(
    private val isSelected: Boolean,
    private val selectTimeRange: SnapshotStateList<String>,
    private val currentTimeStr: String
) : () -> Unit {

    override fun invoke() {
        if (isSelected) {
            val index = selectTimeRange.indexOf(currentTimeStr)
            selectTimeRange.removeAt(index)
        } else {
            // A third pick starts a new range: with [a, b] selected, choosing c leaves [c].
            if (selectTimeRange.size >= 2) {
                selectTimeRange.clear()
            }
            selectTimeRange.add(currentTimeStr)
            // Compares parsed times so earlier dates come first; adding an earlier date to [later]
            // gives [earlier, later].
            selectTimeRange.sortWith { time1, time2 ->
                when {
                    RangeTimeSelectDialog.sdf.parse(time2).time > RangeTimeSelectDialog.sdf.parse(time1).time -> -1
                    RangeTimeSelectDialog.sdf.parse(time2).time < RangeTimeSelectDialog.sdf.parse(time1).time -> 1
                    else -> 0
                }

            }
        }
    }
}
