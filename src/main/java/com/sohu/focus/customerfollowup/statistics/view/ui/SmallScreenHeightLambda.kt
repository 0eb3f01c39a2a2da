/*
 * Size-change callback that writes the measured pixel height into the shared state, so any
 * composable reading that state recomposes with the new value.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SmallScreenHeightLambda(private val heightState: MutableState<Int>) :
    Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        heightState.value = size.height
    }
}
