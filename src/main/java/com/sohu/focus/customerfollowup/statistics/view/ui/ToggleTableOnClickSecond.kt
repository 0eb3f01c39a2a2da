/*
 * Flips both shared booleans on each click, with the same behavior as ToggleTableOnClickFirst,
 * acting on the state objects passed in.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class ToggleTableOnClickSecond(
    private val showTable: MutableState<Boolean>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTable.value = !showTable.value
        flag.value = !flag.value
    }
}
