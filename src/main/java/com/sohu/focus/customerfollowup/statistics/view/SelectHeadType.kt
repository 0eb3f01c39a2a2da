/*
 * Handles a tap on one head label: it looks up the label at index, which must lie within headStr,
 * in selectedTypeMap, falls back to TIME_TOTAL when the label is unmapped, and clears the picked
 * days so they don't carry over to the new type.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType

internal class SelectHeadType(
    private val selectedTypeMap: Map<String, RankTimeType>,
    private val headStr: List<String>,
    private val index: Int,
    private val selectTimeRange: SnapshotStateList<String>,
    private val selectedType: MutableState<RankTimeType>
) : () -> Unit {
    override fun invoke() {
        selectedType.value = selectedTypeMap[headStr[index]] ?: RankTimeType.TIME_TOTAL
        //切换类型时 清空时间段
        selectTimeRange.clear()
    }
}
