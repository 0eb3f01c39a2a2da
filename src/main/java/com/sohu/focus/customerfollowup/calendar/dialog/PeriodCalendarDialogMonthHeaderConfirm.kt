/*
 * Adapter whose invoke simply forwards to the wrapped onConfirm action, adding nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal class PeriodCalendarDialogMonthHeaderConfirm(
    private val onConfirm: () -> Unit
) :
    () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
