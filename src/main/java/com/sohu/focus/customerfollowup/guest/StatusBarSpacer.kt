/*
 * Draws a full-width white box as tall as the status bar, so anything placed below it in a column
 * starts under the status bar area.
 */
package com.sohu.focus.customerfollowup.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.utils.StatusBarUtils
import com.sohu.focus.kernel.utils.ScreenUtil

/*
 * 状态栏占位
 * */
@Composable
fun StatusBarSpacer() {
    // The height is StatusBarUtils.getStatusBarHeight passed through ScreenUtil.getPx2dp, then
    // taken as dp.
    Box(
        modifier = Modifier
            .height(ScreenUtil.getPx2dp(StatusBarUtils.getStatusBarHeight()).dp)
            .fillMaxWidth()
            .background(Color.White)
    )
}
