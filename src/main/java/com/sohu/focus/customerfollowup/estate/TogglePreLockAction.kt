/*
 * Flips the pre-control show-lock flag on each call; the state must already hold true or false, or
 * !! throws.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

class TogglePreLockAction(
    private val preControlShowLockState: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        preControlShowLockState.value = !preControlShowLockState.value!!
    }
}
