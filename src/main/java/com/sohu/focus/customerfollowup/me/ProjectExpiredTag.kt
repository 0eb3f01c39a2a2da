/*
 * Draws a grey 已到期 label centred on a light background with 2dp rounded corners.
 */
package com.sohu.focus.customerfollowup.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA

/**
 * The "已到期" tag drawn after an expired project's name in the role selection list.
 */
@Composable
fun ProjectExpiredTag() {
    // fillMaxSize makes the tag take exactly the size its parent allows, so the caller decides its
    // width and height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F5F7FA, RoundedCornerShape(2.dp)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "已到期", color = color_999999, fontSize = 11.sp)
    }
}
