package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Content of the filter dialog's confirm button.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "确定", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
