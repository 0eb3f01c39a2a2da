/*
 * Size callback that stores the received height in timeHeight, so any composable reading that
 * state sees the latest measured value.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class TimeHeightUpdater(private val timeHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
