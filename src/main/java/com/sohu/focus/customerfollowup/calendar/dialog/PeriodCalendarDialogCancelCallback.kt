/*
 * Singleton callback with no arguments whose invoke has no effect at all.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogCancelCallback : () -> Unit {

    override fun invoke() {

    }
}
