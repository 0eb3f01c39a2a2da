/*
 * A size-change callback for person items that ignores every size.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

private object PersonItemSizeChange : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {

    }
}
