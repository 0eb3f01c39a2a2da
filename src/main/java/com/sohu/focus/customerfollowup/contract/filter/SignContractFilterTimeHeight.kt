/*
 * Stores a measured size's pixel height in timeHeight, the value SignContractFilterSpacer
 * subtracts from the parent height.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class SignContractFilterTimeHeight(
    private val timeHeight: MutableState<Int>
) : Function1<IntSize, Unit> {
    override fun invoke(it: IntSize) {
        timeHeight.value = it.height
    }
}
