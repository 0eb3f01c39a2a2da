/*
 * Sets a shared Compose highlight flag to false whenever it is called.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

internal class DismissHighlight(
    private val highlight: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        highlight.value = false
    }
}
