/*
 * Selects colour style ONE in the dialog's inner state when invoked, but only if updating is
 * allowed.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle

class SetColorStyleOneAction(
    private val allowUpdateStyle: State<Boolean?>,
    private val innerColorStyleState: MutableState<EstateColorStyle>
) : () -> Unit {
    override fun invoke() {
        // A null or false permission leaves the current colour style unchanged, and only an exact
        // true writes.
        if (allowUpdateStyle.value == true) {
            innerColorStyleState.value = EstateColorStyle.ONE
        }
    }
}
