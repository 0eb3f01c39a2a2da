/*
 * Click handler that flips both shared booleans together, so each click inverts the table
 * visibility and the flag.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class ToggleTableOnClickFirst(
    private val showTable: MutableState<Boolean>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTable.value = !showTable.value
        flag.value = !flag.value
    }
}
