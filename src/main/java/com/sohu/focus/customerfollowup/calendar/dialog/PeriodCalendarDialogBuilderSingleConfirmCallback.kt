/*
 * Singleton taking one Long value; invoking it discards the value and does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogBuilderSingleConfirmCallback : (Long) -> Unit {

    override fun invoke(time: Long) {

    }
}
