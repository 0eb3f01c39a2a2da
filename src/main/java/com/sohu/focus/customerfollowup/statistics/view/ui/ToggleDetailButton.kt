/*
 * Flips the shared detail-button flag on each call, so two calls restore it.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

private class ToggleDetailButton(
    private val detailButtonState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        detailButtonState.value = !detailButtonState.value
    }
}
