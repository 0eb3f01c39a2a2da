/*
 * Holds shared composable lambdas for list content. Most of them form an empty-data block: a 75dp
 * gap, a 210×65dp placeholder image, a grey caption, and fixed 10dp or 20dp gaps.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_999999

/**
 * Each property is built once when this object initialises, so callers reuse one lambda instance.
 */
object `ComposableSingletons$DimensionAnalysisFragmentKt` {
  /**
   * Takes 10dp of height with centred text. It is the only lambda without a LazyItemScope
   * receiver.
   */
  internal var lambda_1: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier.height(10.dp),
            textAlign = TextAlign.Center
        )
  }

  /**
   * Being LazyItemScope lambdas, this one and the next four are passed as items of a lazy list.
   */
  internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(75.dp))
  }

  /**
   * A null contentDescription marks the image as decorative for accessibility services.
   */
  internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.bg_client_detail_empty),
            modifier = Modifier.size(210.dp, 65.dp),
            contentDescription = null
        )
  }

  /**
   * The 10dp top padding separates the caption from the item placed above it.
   */
  internal var lambda_4: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "暂无数据",
            modifier = Modifier.padding(top = 10.dp),
            style = TextStyle(color = color_999999, fontSize = 14.sp)
        )
  }

  internal var lambda_5: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(10.dp))
  }

  internal var lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
  }
}
