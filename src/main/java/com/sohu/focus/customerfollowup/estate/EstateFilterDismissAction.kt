/*
 * Callback that sets the shared highlight flag to false when the filter sheet is dismissed.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

internal class EstateFilterDismissAction(
    private val highlight: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        highlight.value = false
    }
}
