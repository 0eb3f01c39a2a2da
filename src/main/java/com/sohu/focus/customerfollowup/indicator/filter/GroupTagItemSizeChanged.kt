/*
 * A size-change callback that ignores every size passed to it.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.ui.unit.IntSize

internal object GroupTagItemSizeChanged: (IntSize) -> Unit {
    override fun invoke(size: IntSize) {}
}
