package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

/**
 * No-op size listener for tag items.
 */
private object TagItemSizeChange : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {

    }
}
