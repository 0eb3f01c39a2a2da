/*
 * Bold 16sp label drawn in color_134AED, callable only within a Row because of its RowScope
 * receiver.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

/**
 * Only its text and color differ from the confirm label.
 */
@Composable
internal fun RowScope.ClientFilterResetText() {
    Text(
        text = "重置",
        color = color_134AED,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
