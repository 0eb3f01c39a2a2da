/*
 * Bold, white, 16sp text shown inside a Row, since the RowScope receiver limits where it can be
 * called.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Its label and styling match ClientFilterSubmitText exactly.
 */
@Composable
internal fun RowScope.ClientFilterConfirmText() {
    Text(
        text = "确定",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
