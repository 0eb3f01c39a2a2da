/*
 * Confirm action for the range dialog. An empty selection reports an empty label; otherwise it
 * reports the label and stores the two picked times.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.utils.EnumUtils
import java.util.Date

/**
 * 确认点击
 *
 * @property onTimeClick 时间标签点击
 * @property timeSelected 时间选择map
 * @property label 标签
 */
class TimeItemConfirmClick(
    private val onTimeClick: (SnapshotStateMap<String, String>, String) -> Unit,
    private val timeSelected: SnapshotStateMap<String, String>,
    private val label: String
) : (List<Long>, EnumUtils.RankTimeType) -> Unit {
    override fun invoke(selectTimes: List<Long>, rankTimeType: EnumUtils.RankTimeType) {
        if (selectTimes.isEmpty()) {
            onTimeClick.invoke(timeSelected, "")
        } else {
            onTimeClick.invoke(timeSelected, label)
            // Index 0 becomes start and index 1 becomes end, so a non-empty list needs two
            // entries. Writing after onTimeClick replaces whatever that callback left under these
            // keys.
            timeSelected["start"] = DateUtils.format("yyyy.MM.dd", Date(selectTimes[0]))
            timeSelected["end"] = DateUtils.format("yyyy.MM.dd", Date(selectTimes[1]))
        }
    }
}
