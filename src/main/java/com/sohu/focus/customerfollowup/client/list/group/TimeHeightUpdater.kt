/*
 * Stores the measured height of a laid-out element, in pixels, into the shared timeHeight state,
 * which RemainingHeightSpacer subtracts from the parent height.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class TimeHeightUpdater(private val timeHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
