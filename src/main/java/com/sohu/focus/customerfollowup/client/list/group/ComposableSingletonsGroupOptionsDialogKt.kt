/*
 * Two composable RowScope lambdas, each drawing one bold 16sp Text, so they can be passed as a
 * button's content slot; they differ only in their string and color.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.widget.theme.color_134AED

// Button contents of the group options dialog
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u53D6\u6D88",
        color = color_134AED,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
/**
 * White text needs a non-white button background behind it to stay visible.
 */
internal val saveButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u4FDD\u5B58",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
