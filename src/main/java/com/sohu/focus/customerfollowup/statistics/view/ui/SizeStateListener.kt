/*
 * Returns a callback that copies each reported IntSize's width and height into the two given
 * mutable states.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal fun sizeStateListener(
    widthState: MutableState<Int>,
    heightState: MutableState<Int>,

    ): (IntSize) -> Unit = {
    widthState.value = it.width
    heightState.value = it.height
}
