/*
 * The content of the login button's row: the bold 16sp label "立即登录".
 */
package com.sohu.focus.customerfollowup.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "立即登录", fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
