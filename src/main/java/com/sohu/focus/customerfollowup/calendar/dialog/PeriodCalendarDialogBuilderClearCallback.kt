/*
 * Stateless singleton function whose invoke ignores the call and has no effect.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogBuilderClearCallback : () -> Unit {

    override fun invoke() {
    }
}
