/*
 * Stores the measured pixel height of the time area into shared state that ClientPoolFilterSpacer
 * reads.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * 时间区域高度记录回调 —— 记录的高度用于计算 Spacer 高度
 */
class TimeHeightUpdater(private val timeHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        timeHeight.value = size.height
    }
}
