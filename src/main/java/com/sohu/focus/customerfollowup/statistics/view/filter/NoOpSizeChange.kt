/*
 * A size-change callback that ignores the reported size and does nothing.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.ui.unit.IntSize

internal object NoOpSizeChange : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {

    }

}
