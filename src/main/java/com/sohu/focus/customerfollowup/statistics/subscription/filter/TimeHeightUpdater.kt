/*
 * Copies the height of a measured size into timeHeight so that readers of that state recompose
 * with it; the width is ignored.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class TimeHeightUpdater(private val timeHeight: MutableState<Int>)
    : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
