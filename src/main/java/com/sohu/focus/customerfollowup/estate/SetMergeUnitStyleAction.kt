/*
 * Sets the inner unit style to MERGE on each call, with no permission check, so repeated calls
 * change nothing further.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState

import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle

class SetMergeUnitStyleAction(
    private val innerUnitStyleState: MutableState<EstateUnitStyle>
) : () -> Unit {
    override fun invoke() {
        innerUnitStyleState.value = EstateUnitStyle.MERGE
    }
}
