/*
 * Holds three bold 16sp button labels for the client filter dialog: two white "确定" labels and one
 * "重置" label in color_134AED.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

internal object ClientFilterDialogComposables {
  /**
   * White label, readable only on a darker button fill.
   */
  internal var `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "确定", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * Uses the theme blue instead of white, so it suits a light background.
   */
  internal var `lambda-2`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "重置", color = color_134AED, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * Identical to lambda-1; kept as a separate var so it can be reassigned independently.
   */
  internal var `lambda-3`: @Composable RowScope.() -> Unit = @Composable {
    Text(text = "确定", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  }
}
