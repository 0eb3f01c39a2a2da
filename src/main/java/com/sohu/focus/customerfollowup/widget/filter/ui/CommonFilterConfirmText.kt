/*
 * Draws the fixed confirm label as bold white 16sp text; the RowScope receiver means it can be
 * called only inside Row-scoped content.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.CommonFilterConfirmText() {
    Text(
        text = "确定",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
