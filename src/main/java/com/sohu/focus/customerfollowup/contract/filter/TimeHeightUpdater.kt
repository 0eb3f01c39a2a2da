package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * 更新时间标签高度
 **/
@Suppress("LocalVariableName")
private fun TimeHeightUpdater(timeHeight: MutableState<Int>): (IntSize) -> Unit = { _size ->
    timeHeight.value = _size.height
}
