/*
 * Draws the week header inside a BoxScope by passing the given days to the dialog's weekHeader.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import java.time.DayOfWeek

/**
 * 星期头部
 */
@Composable
fun BoxScope.PeriodCalendarWeekHeader(
    dialog: PeriodCalendarDialog,
    daysOfWeek: List<DayOfWeek>,
) {
    dialog.weekHeader(daysOfWeek)
}
