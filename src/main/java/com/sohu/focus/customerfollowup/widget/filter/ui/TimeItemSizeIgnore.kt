/*
 * No-op time item size listener that drops every reported IntSize.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.ui.unit.IntSize

/**
 * 时间项大小变化：忽略
 *
 * @param size 大小
 */
object TimeItemSizeIgnore : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {

    }
}
