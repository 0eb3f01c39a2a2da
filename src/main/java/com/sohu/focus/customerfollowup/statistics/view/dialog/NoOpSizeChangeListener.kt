/*
 * A single shared size listener that ignores every size it is given.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.ui.unit.IntSize

object NoOpSizeChangeListener : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // No operation
    }
}
