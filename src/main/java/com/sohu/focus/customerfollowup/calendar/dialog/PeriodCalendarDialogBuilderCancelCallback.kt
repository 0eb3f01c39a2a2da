/*
 * Singleton callback that takes no arguments and does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

internal object PeriodCalendarDialogBuilderCancelCallback : () -> Unit {

    override fun invoke() {

    }
}
