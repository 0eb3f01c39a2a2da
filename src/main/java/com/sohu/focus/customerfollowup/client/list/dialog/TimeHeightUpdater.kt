/*
 * Stores a measured layout height, in pixels, into shared state so that FilterSpacer can size
 * itself against it.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class TimeHeightUpdater(private val timeHeight: MutableState<Int>) :
    (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
