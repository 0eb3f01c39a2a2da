/*
 * Copies the height of each reported size into shared mutable state and ignores the width.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class AreaHeightUpdater(private val lastAreaHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        lastAreaHeight.value = size.height
    }
}
