/*
 * Composable lazy-list item that pads the bottom of the filter list. Both heights are read through
 * MutableState, so it recomposes when ClientFilterTimeHeightUpdater writes a new time height.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Fills the space left below the time section, minus a 40dp margin.
 */
@Composable
fun LazyItemScope.ClientFilterSpacerItem(
  parentHeight: MutableState<Int>,
  timeHeight: MutableState<Int>
) {
  // The pixel difference is converted to dp before the margin is taken off. For example, a gap
  // that converts to 300dp gives a 260dp spacer.
  Spacer(
    modifier = Modifier
      .height(ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value).dp - 40.dp)
  )
}
