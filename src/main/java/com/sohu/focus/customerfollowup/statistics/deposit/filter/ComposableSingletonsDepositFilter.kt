package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds composable lambdas as singletons so that parents passing them do not create new
 * lambda instances on every recomposition.
 */
internal object ComposableSingletonsDepositFilterKt {
  // Content of the confirm button
  internal val lambda1: @Composable() (RowScope.() -> Unit) = {
    Text(text = "确定", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
  }
}
