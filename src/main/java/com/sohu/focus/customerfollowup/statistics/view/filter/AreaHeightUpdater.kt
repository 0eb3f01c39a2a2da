/*
 * Size-change callback that copies the measured height, in pixels, into a shared state, so
 * anything reading that state recomposes with it.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class AreaHeightUpdater(private val lastAreaHeight: MutableState<Int>) :
    (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        lastAreaHeight.value = size.height
    }

}
