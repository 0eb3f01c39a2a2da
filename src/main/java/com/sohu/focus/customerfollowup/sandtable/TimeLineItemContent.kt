/*
 * A composable wrapper that renders the given time slot by calling it directly.
 */
package com.sohu.focus.customerfollowup.sandtable

import androidx.compose.runtime.Composable

private class TimeLineItemContent(
    private val time: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        time()
    }
}
