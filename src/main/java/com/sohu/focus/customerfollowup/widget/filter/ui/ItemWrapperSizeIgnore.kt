/*
 * No-op size-change listener that drops every IntSize it receives.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

/**
 * 项包装大小变化忽略
 *
 * @param size 大小
 */
object ItemWrapperSizeIgnore : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {

    }
}
