/*
 * Size callback that passes only the measured height, together with the shared empty-view height
 * state, to OnCreateView2.setEmptyHeight.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * 空界面高度设置
 */
private class EmptyHeightSetter constructor(private val emptyHeight: MutableState<Int>) :
    (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        OnCreateView2.setEmptyHeight(emptyHeight, size.height)
    }
}
