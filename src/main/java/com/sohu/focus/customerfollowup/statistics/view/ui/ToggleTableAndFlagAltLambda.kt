/*
 * Flips showTable and then flag on each call. Starting from false and false, one call leaves both
 * true.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class ToggleTableAndFlagAltLambda(
    private val showTableDelegate: MutableState<Boolean>,
    private val flagDelegate: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        var showTable by showTableDelegate
        showTable = !showTable
        // Both values change on every call, so their relation stays as it started.
        var flag by flagDelegate
        flag = !flag
    }
}
