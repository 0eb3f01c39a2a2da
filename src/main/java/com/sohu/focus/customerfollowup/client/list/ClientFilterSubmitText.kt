/*
 * Bold, white, 16sp label for use inside a Row, since it extends RowScope.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Its text and styling are identical to ClientFilterConfirmText.
 */
@Composable
internal fun RowScope.ClientFilterSubmitText() {
    Text(
        text = "确定",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
