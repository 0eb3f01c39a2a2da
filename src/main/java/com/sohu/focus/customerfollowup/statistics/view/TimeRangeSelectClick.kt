/*
 * Toggles one date in a selection of at most two dates, kept oldest first, and sets the custom
 * time type on each click.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class TimeRangeSelectClick(
    private val isSelected: Boolean,
    private val selectTimeRange: SnapshotStateList<String>,
    private val currentTimeStr: String,
    private val selectedType: MutableState<EnumUtils.RankTimeType>
) : () -> Unit {
    override fun invoke() {

        selectedType.value = EnumUtils.RankTimeType.TIME_CUSTOM

        // 如果当前日期已选中，则取消选中并删除对应的字符串
        if (isSelected) {
            // When isSelected is true the string must be in the list, since indexOf's -1 would
            // make removeAt throw.
            val indexOf = selectTimeRange.indexOf(currentTimeStr)
            selectTimeRange.removeAt(indexOf)
            return
        }

        // 如果当前选中的数量大于等于2，先清除之前的选中日期
        if (selectTimeRange.size >= 2) {
            // Keeps the range at two dates: with [A, B] held, picking C leaves just [C].
            selectTimeRange.clear()
        }

        // 将当前日期加入选中列表
        selectTimeRange.add(currentTimeStr)

        // 将选中日期根据时间从旧到新排列
        selectTimeRange.sortWith(Comparator { a, b ->

            when {
                // If b is later than a this gives -1 and puts a first, so dates sort oldest to
                // newest.
                StatisticTimeSelectDialog.sdf.parse(b).time > StatisticTimeSelectDialog.sdf.parse(a).time -> -1 // 后者更大，返回负数
                StatisticTimeSelectDialog.sdf.parse(b).time < StatisticTimeSelectDialog.sdf.parse(a).time -> 1 // 前者更大，返回正数
                else -> 0 // 相等，返回0
            }
        })
    }

}
