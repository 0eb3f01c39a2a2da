/*
 * Holds two identical composable lambdas as companion values, built once and each adding a 10 dp
 * vertical gap; their LazyItemScope receiver limits them to lazy list item content.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@kotlin.Suppress()
internal class HouseSoucePageBack{
  companion object {
    val `lambda-1`: @Composable() LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(10.dp))
    }

    val `lambda-2`: @Composable() LazyItemScope.() -> Unit = {
      Spacer(Modifier.height(10.dp))
    }
  }

}
