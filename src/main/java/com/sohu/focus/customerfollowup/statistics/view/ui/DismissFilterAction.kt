/*
 * Clears filterShow when invoked; no filter values or view-model state change.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class DismissFilterAction(val filterShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        filterShow.value = false
    }

}
