/*
 * Holds one shared composable lambda with the same white, bold 16sp 确定 label as
 * ComposableSingletonsIndicatorRangeFilterKt.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * A separate object, so this lambda is a distinct instance, created once and reused by all its
 * callers.
 */
internal object ComposableSingletonsIndicatorTeamRangeFilterKt {
    // Confirm button content
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "确定",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
