/*
 * Turns the scroll offset into an alpha value, capped at 1.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.foundation.ScrollState
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 根据滚动距离计算颜色透明度，最大为1
 */
class ColorAlphaProvider(
    private val scrollState: ScrollState
) : () -> Int {

    override fun invoke(): Int {
        // Integer division: if 45dp is 90px, offsets 0 to 89 give 0, and 90 or more give 1.
        return (scrollState.value / ScreenUtil.getDpToPx(45)).coerceAtMost(1)
    }
}
