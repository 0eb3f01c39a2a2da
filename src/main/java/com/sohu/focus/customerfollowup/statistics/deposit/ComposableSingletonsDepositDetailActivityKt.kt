/*
 * Keeps two composable lambdas as singleton values so the deposit detail screen can reuse the same
 * instances instead of rebuilding them. One draws the swipe-refresh indicator, and the other fills
 * a lazy-list item with a separator.
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.sohu.focus.customerfollowup.R

object ComposableSingletonsDepositDetailActivityKt {
  // Pull-to-refresh indicator drawn in blue
  internal val lambda_1: @Composable (SwipeRefreshState, Dp) -> Unit =
      { state, refreshTriggerDistance ->
        SwipeRefreshIndicator(state, refreshTriggerDistance, contentColor = Color.Blue)
      }

  // 10dp full-width separator between list sections
  internal val lambda_2: @Composable LazyItemScope.() -> Unit =
      {
        Spacer(Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
      }
}
