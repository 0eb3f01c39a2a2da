/*
 * Turns a measured row size into a scroll height in dp, which it writes to shared Compose state.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.math.roundToInt

private class LegendScrollHeightUpdater(
    private val legends: List<String>,
    private val scrollHeight: MutableState<Int>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // With more than five legends the height is five rows plus 40, e.g. 30 dp rows give 190.
        if (legends.size > 5) {
            scrollHeight.value = ScreenUtil.getPx2dp(size.height * 5).roundToInt() + 40
        } else {
            // Otherwise the height only grows: n rows plus 10 per gap, e.g. three 30 dp rows give
            // 110.
            scrollHeight.value = scrollHeight.value.coerceAtLeast(
                ScreenUtil.getPx2dp(size.height * legends.size).roundToInt() + (legends.size - 1) * 10
            )
        }
    }
}
