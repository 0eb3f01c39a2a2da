/*
 * Acts as a size callback that stores the measured height, in pixels, in shared state and ignores
 * the width.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class TimeHeightUpdater(private val timeHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
