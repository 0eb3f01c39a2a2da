/*
 * Closes the rank filter by clearing the shared visibility flag that the opener sets.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class FilterDialogDismissAction(
    private val filterShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        filterShow.value = false
    }

}
