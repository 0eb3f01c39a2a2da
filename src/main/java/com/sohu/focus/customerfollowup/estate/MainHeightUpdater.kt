/*
 * Logs each measured size and stores only its height, in pixels, into the shared state.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class MainHeightUpdater(
    private val mainHeight: MutableState<Int>
) : Function1<IntSize, Unit> {
    override operator fun invoke(value: IntSize) {
        println("mainHeight $value")
        mainHeight.value = value.height
    }
}
