/*
 * Writes TIME_CUSTOM into the shared selectedType MutableState when invoked, so any Compose code
 * that reads that state recomposes with the custom time type.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.utils.EnumUtils

internal class PeriodCalendarDialogSelectCustom(
    private val selectedType: MutableState<EnumUtils.RankTimeType>
) : () -> Unit {

    override fun invoke() {
        selectedType.value = EnumUtils.RankTimeType.TIME_CUSTOM
    }
}
