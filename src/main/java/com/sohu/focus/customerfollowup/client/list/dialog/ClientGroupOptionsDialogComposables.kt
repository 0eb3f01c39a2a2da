/*
 * Holds two bold 16sp button labels for the client group options dialog: "取消" in color_134AED and
 * "保存" in white.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

internal object ClientGroupOptionsDialogComposables {
  /**
   * Theme-blue text, for a light button background.
   */
  internal var `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "取消", color = color_134AED, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * White text, for a darker filled button.
   */
  internal var `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "保存", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  }
}
