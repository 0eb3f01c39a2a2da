/*
 * Copies a measured size's height, in pixels, into a MutableState, so that Compose readers of
 * timeHeight recompose with it.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class TimeHeightUpdater(private val timeHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
