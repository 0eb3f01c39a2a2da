/*
 * Stateless singleton function that takes nothing, returns Unit and does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogClearCallback : () -> Unit {

    override fun invoke() {
    }
}
