/*
 * Singleton no-argument callback whose invoke body is empty, so it does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogMonthHeaderNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
