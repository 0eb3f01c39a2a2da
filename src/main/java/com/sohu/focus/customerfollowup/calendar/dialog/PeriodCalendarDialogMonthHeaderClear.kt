/*
 * Adapter whose invoke simply forwards to the onClear action it was built with.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal class PeriodCalendarDialogMonthHeaderClear(
    private val onClear: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}
