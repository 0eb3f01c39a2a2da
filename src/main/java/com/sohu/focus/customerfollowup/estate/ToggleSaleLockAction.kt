/*
 * Flips the sale-control show-lock flag on each call; the state must already hold true or false,
 * or !! throws.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

class ToggleSaleLockAction(
    private val saleControlShowLockState: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        saleControlShowLockState.value = !saleControlShowLockState.value!!
    }
}
