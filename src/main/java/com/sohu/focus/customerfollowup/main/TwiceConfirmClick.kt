/*
 * Sets the shared Compose state to true, so code reading it recomposes.
 */
package com.sohu.focus.customerfollowup.main

import androidx.compose.runtime.MutableState

internal class TwiceConfirmClick(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
