/*
 * Holds one reusable composable lambda that renders a fixed Chinese search-hint label through
 * Text.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$RelatorListDialogKt` {
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    Text(text = "搜索客户姓名、置业顾问、手机后四位或备注")
  }
}
