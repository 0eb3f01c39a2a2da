/*
 * Holds one composable row-scoped lambda that draws the bold white 16sp label "确定" (confirm), for
 * use as button content in the subscription filter.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ComposableSingletonsSubscriptionFilterKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "确定",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
