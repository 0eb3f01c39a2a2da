/*
 * Singleton function that takes a list of Long values and a RankTimeType, then discards both and
 * does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import com.sohu.focus.customerfollowup.utils.EnumUtils

internal object PeriodCalendarDialogBuilderMultipleConfirmCallback :
    (List<Long>, EnumUtils.RankTimeType) -> Unit {

    override fun invoke(rangeDate: List<Long>, type: EnumUtils.RankTimeType) {

    }
}
