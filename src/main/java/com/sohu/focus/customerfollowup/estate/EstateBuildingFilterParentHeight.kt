/*
 * Size-change callback that copies the reported height into a shared MutableState, so readers of
 * that state see the new height.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/** 尺寸变化回调：根据 IntSize 更新 parentHeight。 */
internal class EstateBuildingFilterParentHeight(
    private val parentHeight: MutableState<Int>,
) : (IntSize) -> Unit {
    override fun invoke(intSize: IntSize) {
        // Only the height is kept, so a width-only change writes the same value again.
        parentHeight.value = intSize.height
    }
}
