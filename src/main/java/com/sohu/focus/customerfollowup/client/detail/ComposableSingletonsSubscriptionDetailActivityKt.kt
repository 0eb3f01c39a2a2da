/*
 * Holds reusable composable lambdas for a list screen. One draws a pull-to-refresh indicator from
 * a given state and trigger distance. The others are LazyItemScope item bodies that render 10dp
 * full-width spacers in a gray or white color resource, and a bold section title. Each field is a
 * mutable JvmField var, so a reassignment affects any later reader.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.sohu.focus.customerfollowup.R

object `ComposableSingletons$SubscriptionDetailActivityKt` {
  /**
   * The Dp argument passes straight through as refreshTriggerDistance; only the content color is
   * fixed, to blue.
   */
  @JvmField
  var lambda_1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, dp ->
    SwipeRefreshIndicator(state = state, refreshTriggerDistance = dp, contentColor =
        Color.Blue)
  }

  /**
   * Draws the same gray 10dp divider as lambda_3 and lambda_4; the three fields have identical
   * bodies.
   */
  @JvmField
  var lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
  }

  @JvmField
  var lambda_3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
  }

  @JvmField
  var lambda_4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.color_F5F7FA)))
  }

  /**
   * Renders a bold 14sp header reading "customer information", padded 15dp at the start, 10dp
   * above and below, and nothing at the end.
   */
  @JvmField
  var lambda_5: @Composable LazyItemScope.() -> Unit = {
    Text(text = "客户信息", fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier =
        Modifier.padding(start = 15.dp, top = 10.dp, end = 0.dp, bottom = 10.dp))
  }

  /**
   * Matches the gray dividers in height but uses the white color resource, so it shows as blank
   * space rather than a band.
   */
  @JvmField
  var lambda_6: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp).fillMaxWidth().background(colorResource(R.color.white)))
  }
}
