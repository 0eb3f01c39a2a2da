/*
 * Closes the main filter panel by writing false into the shared visibility state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

private class DismissMainFilter(
    private val filterShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        filterShow.value = false
    }
}
