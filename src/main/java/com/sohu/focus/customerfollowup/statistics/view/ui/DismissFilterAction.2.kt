package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

/**
 * Hides the filter by setting the shared state to false.
 */
private class DismissFilterAction(private val filterShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        filterShow.value = false
    }

}
