/*
 * Singleton taking a list of Long values and a RankTimeType; invoking it ignores both.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.utils.EnumUtils

internal object PeriodCalendarDialogMultipleConfirmCallback : (List<Long>, EnumUtils.RankTimeType) -> Unit {

    override fun invoke(rangeDate: List<Long>, type: EnumUtils.RankTimeType) {
    }
}
