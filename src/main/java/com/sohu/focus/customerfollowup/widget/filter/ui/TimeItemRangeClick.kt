/*
 * Opens a range time dialog for a time filter item, after an optional intercept check on the
 * current label. The dialog is pre-filled from the shared map's start and end entries. Its clear
 * and confirm callbacks write back into that same map through onTimeClick.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.utils.DateUtils
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * 区间点击
 *
 * @property timeSelected 时间选择map
 * @property onInterceptClick 拦截点击
 * @property title 标题
 * @property supportFragmentManager 支持片段管理器
 * @property onTimeClick 时间标签点击
 * @property label 标签
 */
class TimeItemRangeClick(
    private val timeSelected: SnapshotStateMap<String, String>,
    private val onInterceptClick: (String, String) -> Boolean,
    private val title: String,
    private val supportFragmentManager: FragmentManager,
    private val onTimeClick: (SnapshotStateMap<String, String>, String) -> Unit,
    private val label: String
) : () -> Unit {
    override fun invoke() {
        // 时间标签拦截器
        if (!timeSelected["label"].isNullOrEmpty()) {
            // The interceptor only runs when a label is already stored; returning true cancels the
            // dialog.
            if (onInterceptClick.invoke(title, timeSelected["label"] ?: "")) return
        }

        var start: String? = null
        var end: String? = null

        // Old start and end are reused only when the stored label is one of rangeTimeLabels;
        // otherwise the dialog opens with no default.
        if (rangeTimeLabels.contains(timeSelected["label"])) {
            start = timeSelected["start"]
            end = timeSelected["end"]
        }

        // Both strings are parsed from yyyy.MM.dd to epoch milliseconds; if either is missing or
        // empty, the list stays empty.
        val list: List<Long> =
            if (start.isNullOrEmpty() || end.isNullOrEmpty()) emptyList()
            else listOf(
                DateUtils.parse("yyyy.MM.dd", start).time, DateUtils.parse("yyyy.MM.dd", end).time
            )

        val dialog = RangeTimeDialog.Builder()
            .nested(true)
            .title("清空")
            .titleStyle(TextStyle(color = color_666666, fontSize = 14.sp))
            .titleModel(2)
            .defaultTime(list)
            .clearCallback(TimeItemClearClick(onTimeClick, timeSelected))
            .multipleConfirmCallback(TimeItemConfirmClick(onTimeClick, timeSelected, label))
            .build()
        dialog.show(supportFragmentManager)
    }
}
