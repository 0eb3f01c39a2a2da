/*
 * Size-change listener that forwards each IntSize to the wrapped callback unchanged.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

/**
 * 时间项大小变化
 *
 * @property onSizeChange 大小变化
 */
class TimeItemSizeChange(
    private val onSizeChange: (IntSize) -> Unit
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        onSizeChange(size)
    }
}
