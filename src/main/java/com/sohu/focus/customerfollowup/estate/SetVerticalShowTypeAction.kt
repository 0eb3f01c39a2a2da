/*
 * Sets the inner show type to VERTICAL on each call, with no permission check, so repeated calls
 * change nothing further.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.estate.EstateShowType

class SetVerticalShowTypeAction(
    private val innerShowTypeState: MutableState<EstateShowType>
) : () -> Unit {
    override fun invoke() {
        innerShowTypeState.value = EstateShowType.VERTICAL
    }
}
