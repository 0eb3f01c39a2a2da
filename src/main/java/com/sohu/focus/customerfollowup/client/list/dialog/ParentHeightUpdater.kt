/*
 * Size-change callback that stores the measured height, in pixels, into Compose state so that
 * readers recompose.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class ParentHeightUpdater(private val parentHeight: MutableState<Int>) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        parentHeight.value = size.height
    }
}
