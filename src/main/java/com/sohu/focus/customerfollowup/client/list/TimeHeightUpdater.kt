/*
 * Copies a measured size's height into timeHeight, which SpacerItemContent subtracts from the
 * parent height.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class TimeHeightUpdater(private val timeHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(it: IntSize) {
        timeHeight.value = it.height
    }
}
