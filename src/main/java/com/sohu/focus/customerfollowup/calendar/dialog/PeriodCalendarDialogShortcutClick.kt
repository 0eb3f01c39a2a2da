/*
 * Click handler for one shortcut label: it reads the label at position index in headStr, stores
 * that label's mapped RankTimeType in the shared selectedType, then runs onShortcutClick.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class PeriodCalendarDialogShortcutClick(
    private val selectedType: MutableState<EnumUtils.RankTimeType>,
    private val selectedTypeMap: Map<String, EnumUtils.RankTimeType>,
    private val headStr: List<String>,
    private val index: Int,
    private val onShortcutClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A label that is missing from selectedTypeMap falls back to TIME_TOTAL, and an index
        // outside headStr throws IndexOutOfBoundsException.
        selectedType.value = selectedTypeMap[headStr[index]] ?: EnumUtils.RankTimeType.TIME_TOTAL
        onShortcutClick()
    }
}
