/*
 * Holds reusable row content that renders the white, bold, 16sp confirm label for a button in the
 * client pool filter.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsClientPoolFilterKt {

    // 确定按钮的内容
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
