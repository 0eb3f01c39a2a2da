/*
 * Renders the same bold white 16sp confirm label as CommonFilterConfirmText; as a RowScope
 * extension it must be called within Row-scoped content.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.FilterWindowConfirmText() {
    Text(
        text = "确定",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
