/*
 * Singleton no-argument callback whose invoke body is empty, so it does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogMonthHeaderNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
