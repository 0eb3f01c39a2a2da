/*
 * Logs a measured size's height, converted from pixels to dp, at error level with a "rangeslider"
 * prefix.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.ui.unit.IntSize
import com.sohu.focus.kernel.utils.Logcat
import com.sohu.focus.kernel.utils.ScreenUtil

internal object RangeSliderLogger:(IntSize)->kotlin.Unit{
    override fun invoke(size: IntSize) {
        Logcat.e("rangeslider " + ScreenUtil.getPx2dp(size.height))
    }

}
