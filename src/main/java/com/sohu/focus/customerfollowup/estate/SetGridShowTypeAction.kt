/*
 * Sets the inner show type to GRID on each call, without checking any permission flag, so repeated
 * calls leave it GRID.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.estate.EstateShowType

class SetGridShowTypeAction(
    private val innerShowTypeState: MutableState<EstateShowType>
) : () -> Unit {
    override fun invoke() {
        innerShowTypeState.value = EstateShowType.GRID
    }
}
