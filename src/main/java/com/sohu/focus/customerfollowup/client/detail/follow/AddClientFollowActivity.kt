package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws one fixed 50×24 dp process tag. The caller supplies the colours and border, so the
 * selected and unselected looks of a tag differ only by arguments.
 */
@Composable
fun ProcessItem(
    processName: String,
    modifier: Modifier,
    textColor: Color,
    contentColor: Color,
    borderStroke: BorderStroke
) {
    // The size is applied after the caller's modifier, so a width or height passed in by the
    // caller takes precedence over these values.
    Surface(
        modifier = modifier
            .width(50.dp)
            .height(24.dp),
        shape = RoundedCornerShape(2.dp), color = contentColor,
        border = borderStroke,
    ) {
        // Fills the tag so the label centres inside it. Text longer than the 50 dp width wraps or
        // clips rather than growing the tag.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = processName,
                style = TextStyle(color = textColor, fontSize = 11.sp)
            )
        }
    }
}
