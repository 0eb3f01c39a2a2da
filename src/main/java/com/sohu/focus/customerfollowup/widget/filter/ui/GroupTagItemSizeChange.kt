/*
 * A private size-change callback that ignores every reported size.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

private object GroupTagItemSizeChange : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {

    }
}
